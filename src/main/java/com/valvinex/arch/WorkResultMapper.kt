/*
 * Maps each RetryResult one to one onto the matching WorkManager result: success, failure or
 * retry.
 */
package com.valvinex.arch

import androidx.work.ListenableWorker

fun RetryResult.toWorkResult(): ListenableWorker.Result {
    return when (this) {
        RetryResult.SUCCESS -> ListenableWorker.Result.success()
        RetryResult.FAIL -> ListenableWorker.Result.failure()
        RetryResult.RETRY -> ListenableWorker.Result.retry()
    }
}
