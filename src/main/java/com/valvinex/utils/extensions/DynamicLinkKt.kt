/*
 * Turns the Firebase dynamic-link lookup for this intent into a suspending call. It resumes with
 * the link URI, or with null when no link data arrives or when the lookup fails, which is logged.
 */
package com.valvinex.utils.extensions

import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger

suspend fun Intent.getDynamicLink(): Uri? = suspendCoroutine { continuation ->
    val dynamicLinks = FirebaseDynamicLinks.getInstance()
    dynamicLinks.getDynamicLink(this)
        .addOnSuccessListener { pendingDynamicLinkData ->
            continuation.resume(pendingDynamicLinkData?.link)
        }
        .addOnFailureListener { e ->
            Logger.log("getDynamicLink:onFailure", e)
            continuation.resume(null)
        }
}
