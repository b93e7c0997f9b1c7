/*
 * Turns paired start and stop calls into one loading flag. Each call emits into a buffered shared
 * flow, and a running count of those events is shared eagerly in this class's own IO scope.
 */
package com.valvinex.arch.managers.loader

import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn

internal class LoaderManagerImpl(
    dispatchersProvider: DispatchersProvider
) : CoroutineScope,
    DataLoader {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    /**
     * tryEmit never suspends; if this buffer is full it returns false and that event is lost.
     */
    private val loadingEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 100)

    override fun start() {
        loadingEvents.tryEmit(true)
    }

    override fun stop() {
        loadingEvents.tryEmit(false)
    }

    // Counts started minus stopped loadings; loading is shown while the count is positive
    private val isLoading = loadingEvents.runningFold(0) { c, b ->
        if (b) c + 1 else c - 1
    }.map { it > 0 }.distinctUntilChanged().shareIn(this, SharingStarted.Eagerly, 0)

    /**
     * For example, start, start, stop gives counts 1, 2, 1 and a single true. Replay is 0, so a
     * new collector gets nothing until the flag next changes.
     */
    override fun getEvents(): Flow<Boolean> = isLoading

}
