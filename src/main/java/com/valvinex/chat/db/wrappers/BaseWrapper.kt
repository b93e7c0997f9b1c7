/*
 * Base for database wrappers in which each call launches its block on the IO dispatcher and
 * returns at once. Failures are logged, not thrown to the caller.
 */
package com.valvinex.chat.db.wrappers

import androidx.room.RoomDatabase
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

abstract class BaseWrapper constructor(
    private val database: RoomDatabase,
    dispatchersProvider: DispatchersProvider,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    fun runAndLog(block: () -> Unit) {
        // Returns before the block finishes; runCatching covers the block inside the launched
        // coroutine.
        launch { runCatching { block.invoke() }.onFailure { Logger.error(it) } }
    }

    /**
     * Unlike runAndLog, this runs the block in a Room transaction, so its writes commit together
     * or roll back if it throws. The exception is then logged.
     */
    fun runInTransaction(block: () -> Unit) {
        launch {
            runCatching {
                database.runInTransaction { block.invoke() }
            }.onFailure { Logger.error(it) }
        }
    }
}
