/*
 * Wraps IntentSender-based launches for fragments. registerForResult builds a launcher on the
 * StartIntentSenderForResult contract. The launch helpers wrap a PendingIntent, or a
 * ResolvableApiException's resolution, in an IntentSenderRequest and launch it. The outcome
 * reaches the callback given at registration.
 */
package com.valvinex.arch.extensions

import android.app.PendingIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult

fun ActivityResultLauncher<IntentSenderRequest>.launchPendingIntent(resolution: PendingIntent) {
    val receiveSmsIntentSenderRequest = IntentSenderRequest.Builder(resolution).build()
    launch(receiveSmsIntentSenderRequest)
}

fun ActivityResultLauncher<IntentSenderRequest>.launchResolution(exception: ResolvableApiException) {
    val receiveSmsIntentSenderRequest = IntentSenderRequest.Builder(exception.resolution).build()
    launch(receiveSmsIntentSenderRequest)
}

/**
 * Like any registerForActivityResult call, this must run before the fragment is started, or it
 * throws IllegalStateException.
 */
fun Fragment.registerForResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<IntentSenderRequest> {
    return registerForActivityResult(StartIntentSenderForResult(), callback)
}
