/*
 * Clears the file cache only while the activity provider reports inactive; otherwise returns RETRY
 * and leaves the cache untouched.
 */
package com.valvinex.arch.managers.fileCache

import com.valvinex.arch.RetryResult
import com.valvinex.arch.managers.activity.ActivityStateProvider

class ClearCacheRetryPolicy(
    private val activityManager: ActivityStateProvider,
    private val fileCacheManager: FileCache
) {
    fun clearCacheIfIdle(): RetryResult =
        if (activityManager.isActive) {
            RetryResult.RETRY
        } else {
            fileCacheManager.clear()
            RetryResult.SUCCESS
        }
}
