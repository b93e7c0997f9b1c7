package com.valvinex.utils.extensions

import android.content.Intent
import android.net.Uri
import app.firebase.getDynamicLinks
import app.firebase2.FirebaseDefaults
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger

suspend fun getDynamicLink(intent: Intent): Uri? = suspendCoroutine { continuation ->
    val dynamicLinks = getDynamicLinks(FirebaseDefaults.instance)
    dynamicLinks.getDynamicLink(intent)
        .addOnSuccessListener { pendingDynamicLinkData ->
            continuation.resume(pendingDynamicLinkData?.link)
        }
        .addOnFailureListener { e ->
            Logger.log("getDynamicLink:onFailure", e)
            // Failures are logged and returned as null, so callers cannot tell them apart from an
            // intent that carries no link.
            continuation.resume(null)
        }
}
