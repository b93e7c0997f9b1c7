/*
 * Suspends the caller while a Play in-app review is shown over the activity the provider currently
 * reports. It resumes normally once the launch task succeeds. It throws when there is no activity,
 * when the review info request fails or when the launch fails.
 */
package com.valvinex.features.appRater.managers

import android.app.Activity
import com.valvinex.arch.managers.activity.ActivityStateProvider
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ReviewRequesterImpl(
    private val reviewManager: ReviewManager,
    private val activityManager: ActivityStateProvider,
) : AppRaterManager {

    override suspend fun showRatingPrompt() {
        suspendCoroutine { continuation ->
            when (val resumedActivity = activityManager.getActivityFlow().value) {
                is Activity -> reviewManager.requestReviewFlow()
                    .addOnCompleteListener { infoTask ->
                        if (!infoTask.isSuccessful) {
                            continuation.resumeWithException(
                                infoTask.exception ?: Exception("could not launch review flow")
                            )
                            // Returning here leaves the failed task's result unread and stops a
                            // second resume of the same continuation.
                            return@addOnCompleteListener
                        }
                        val reviewInfo = infoTask.result
                        // The flow uses the activity captured when the prompt was requested, not
                        // one read after the info task completes.
                        reviewManager.launchReviewFlow(resumedActivity, reviewInfo)
                            .addOnSuccessListener { continuation.resume(Unit) }
                            .addOnFailureListener { continuation.resumeWithException(it) }
                    }
                else -> continuation.resumeWithException(Exception("could not find resumed activity"))
            }
        }
    }
}
