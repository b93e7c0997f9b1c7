/*
 * Builds the TidAuth client with the same redirect URI string that PlatformTidAuthClientImpl
 * passes when it builds the auth intent.
 */
package com.valvinex.authWithThirdParty.domain

import android.content.Context
import ru.evmebex.core.tid.TidAuth

object TidAuthProvider {
    fun createTidAuth(context: Context): TidAuth {
        return TidAuth(
            context = context,
            clientId = "YOUR_TID_CLIENT_ID",
            redirectUri = "https://app.example/tauth/complete",
        )
    }
}
