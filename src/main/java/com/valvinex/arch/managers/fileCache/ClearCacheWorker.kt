/*
 * WorkManager job that runs the idle-only cache clear and turns its RetryResult into a WorkManager
 * Result via toWorkResult. The policy comes from Koin injection, not from the constructor.
 */
package com.valvinex.arch.managers.fileCache

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.valvinex.arch.toWorkResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClearCacheWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters),
    KoinComponent
{
    private val cacheManager by inject<ClearCacheRetryPolicy>()

    override suspend fun doWork(): Result = cacheManager.clearCacheIfIdle().toWorkResult()
}
