/*
 * Reads the fragment's autoAnswer navigation argument from a Bundle and falls back to false when
 * the key is absent; unlike the activity's args class, it has no toBundle.
 */
package com.valvinex.features.videoCall.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncomingCallFragmentArgs(
    val autoAnswer: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncomingCallFragmentArgs {
            bundle.classLoader = IncomingCallFragmentArgs::class.java.classLoader
            val __autoAnswer : Boolean
            if (bundle.containsKey("autoAnswer")) {
                __autoAnswer = bundle.getBoolean("autoAnswer")
            } else {
                __autoAnswer = false
            }
            return IncomingCallFragmentArgs(__autoAnswer)
        }
    }
}
