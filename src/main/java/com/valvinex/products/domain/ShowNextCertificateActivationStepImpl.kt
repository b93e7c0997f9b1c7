/*
 * Sends a chosen activation result to the products controller. A self activation opens its webview
 * URL, and a success stops the flow.
 */
package com.valvinex.products.domain

import app.activation.ActivationResult

class ShowNextCertificateActivationStepImpl(
    private val navigator: ProductsController,
) : ProductsCertificateListener {

    override fun onProductChosen(input: ActivationResult) {
        // There is no else branch, so only SelfActivation and Success are routed here.
        when (input) {
            is ActivationResult.SelfActivation -> navigator.onProductSelected(input.webviewUrl)
            is ActivationResult.Success -> navigator.onStop()
        }
    }
}
