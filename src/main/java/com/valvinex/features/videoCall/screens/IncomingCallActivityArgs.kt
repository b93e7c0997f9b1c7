/*
 * Carries the incoming call activity's single autoAnswer flag, writing it to a Bundle under the
 * "autoAnswer" key and reading it back.
 */
package com.valvinex.features.videoCall.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncomingCallActivityArgs(
    val autoAnswer: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("autoAnswer", this@IncomingCallActivityArgs.autoAnswer)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncomingCallActivityArgs {
            bundle.classLoader = IncomingCallActivityArgs::class.java.classLoader
            val __autoAnswer : Boolean
            // A missing key gives false, the same as the constructor default, so either value
            // survives a toBundle and fromBundle round trip.
            if (bundle.containsKey("autoAnswer")) {
                __autoAnswer = bundle.getBoolean("autoAnswer")
            } else {
                __autoAnswer = false
            }
            return IncomingCallActivityArgs(__autoAnswer)
        }
    }
}
