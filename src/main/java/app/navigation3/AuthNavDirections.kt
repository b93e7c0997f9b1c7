/*
 * Builds navigation directions for the auth flow. Factory functions return NavDirections whose
 * private implementations carry a destination id from LocationUseCase and pack their fields into a
 * Bundle on each read of arguments. Equality and hashing follow the fields, so two directions with
 * the same values compare equal.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthNavDirections private constructor() {
    companion object AuthNavFactory {
        fun certActivationFlow(certificateCode: String?): NavDirections = CertActivationAction(certificateCode)
        fun toMainFragment(): NavDirections = ActionOnlyNavDirections(LocationUseCase.mainFragmentId)
        fun webView(url: String, title: String, enableJs: Boolean = true): NavDirections = WebViewAction(url, title, enableJs)
    }

    /**
     * certActivationFlow always passes its argument, so a null code reaches the Bundle as null.
     */
    private class CertActivationAction(
        private val certificateCode: String? = "null",
    ) : NavDirections {
        /**
         * A new Bundle is built on every access, so a caller changing it does not affect this
         * object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("certificateCode", certificateCode)
                return result
            }

        override val actionId: Int = LocationUseCase.certActivationFlowId

        override fun toString(): String = "ActionGlobalCertActivationFlow(certificateCode=$certificateCode)"

        override fun hashCode(): Int = certificateCode?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CertActivationAction) return false
            return certificateCode == other.certificateCode
        }
    }

    private class WebViewAction(
        private val url: String,
        private val title: String,
        private val enableJs: Boolean = true,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", url)
                result.putString("title", title)
                result.putBoolean("enableJs", enableJs)
                return result
            }

        override val actionId: Int = LocationUseCase.webViewFragmentId

        override fun toString(): String = "ActionGlobalWebViewFragment(url=$url, title=$title, enableJs=$enableJs)"

        /**
         * Combines the fields as a data class would: url "a", title "b" and enableJs true give
         * (97*31+98)*31+1231 = 97486.
         */
        override fun hashCode(): Int = (url.hashCode() * 31 + title.hashCode()) * 31 + enableJs.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebViewAction) return false
            if (url != other.url) return false
            if (title != other.title) return false
            return enableJs == other.enableJs
        }
    }
}
