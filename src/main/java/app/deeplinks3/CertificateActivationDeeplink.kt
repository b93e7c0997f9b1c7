/*
 * Handles the "activate_certificate" deeplink by reading its "certificate" query parameter,
 * parsing it into a CertificateCode and passing the result to the products listener. The listener
 * is called on every run of the action, with null whenever the code could not be obtained.
 */
package app.deeplinks3

import app.activation.CertificateCode
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.products.domain.ProductsVmiListener
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

class CertificateActivationDeeplink(
    private val showCertificateActivation: ProductsVmiListener,
) : DeeplinkHandler(SCHEME_CERTIFICATE_ACTIVATION) {

    override fun Deeplink.buildAction(): DeeplinkAction = DeeplinkAction {
        val certificate = getQueryParameter(QUERY_CERTIFICATE)
        // A missing parameter skips parsing, and a parse whose getOrNull gives null also yields
        // null, so bad input never stops the action.
        val certificateCode = certificate?.let { CertificateCode.parse(it) }?.getOrNull()
        showCertificateActivation.onCertificateActivationRequested(certificateCode)
    }

    companion object {
        private const val SCHEME_CERTIFICATE_ACTIVATION = "activate_certificate"
        private const val QUERY_CERTIFICATE = "certificate"
    }
}
