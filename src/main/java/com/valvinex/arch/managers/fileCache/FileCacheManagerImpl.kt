/*
 * Keeps a temp folder under the app cache for named files and schedules its removal. Each time the
 * app state becomes Foreground, a clear-cache worker is queued as unique work with a one-minute
 * delay. clear() deletes the folder, and getFile() recreates it on demand.
 */
package com.valvinex.arch.managers.fileCache

import appstate.PlatformAppStateManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valvinex.base.domain.appState.AppState
import com.valvinex.base.extensions.nonNullOrDefault
import java.io.File
import java.util.concurrent.TimeUnit
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class FileCacheManagerImpl(
    context: Context,
    workManager: WorkManager,
    appStateManager: PlatformAppStateManager,
    dispatchersProvider: DispatchersProvider
) : FileCache, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()

    companion object {
        private const val CLEAR_CACHE_WORK_NAME = "com.valvinex.arch.managers.fileCache.clear_cache"
        val workName: String get() = CLEAR_CACHE_WORK_NAME
    }

    /**
     * Any existing temp folder is deleted when this object is constructed.
     */
    val cacheDirectory = File(context.externalCacheDir.nonNullOrDefault(context.cacheDir), "temp")
        .apply {
            if (this.exists()) this.deleteRecursively()
        }

    init {
        launch {
            appStateManager.state.filter { appState ->
                appState == AppState.Foreground
            }.collect {
                // A RETRY result is retried with linear backoff, roughly 1, 2, then 3 minutes
                // after successive attempts.
                val clearCacheWorkRequest =
                    OneTimeWorkRequest.Builder(ClearCacheWorker::class.java)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 1L, TimeUnit.MINUTES)
                        .setInitialDelay(1L, TimeUnit.MINUTES)
                        .build()

                // REPLACE cancels any pending request, so repeated Foreground states restart the
                // one-minute delay instead of queuing duplicates.
                workManager.enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE,
                    clearCacheWorkRequest
                )
            }
        }
    }

    override fun getFile(name: String): File {
        // The folder is recreated here because clear() removes the whole directory.
        if (!cacheDirectory.exists()) cacheDirectory.mkdirs()
        return File(cacheDirectory, name)
    }

    override fun clear() {
        if (cacheDirectory.exists()) cacheDirectory.deleteRecursively()
    }
}
