/*
 * Passes each certificate activation request, with its possibly null code, straight to the
 * certificate flow navigator.
 */
package com.valvinex.products.domain

import app.activation.CertificateCode

class ActivationNavigator(
    private val navigator: ProductsCertificateFlow,
) : ProductsVmiListener {

    override fun onCertificateActivationRequested(code: CertificateCode?) {
        navigator.showCertificateActivationFlow(code)
    }
}
