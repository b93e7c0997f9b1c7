// Stand-in for Firebase Dynamic Links, which no reachable package registry serves and whose link
// service is gone. It never finds a dynamic link in an intent, so callers fall back to the plain
// deep link URI that the intent carries.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /** Completes at once with null: there is no dynamic link service to resolve one. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
