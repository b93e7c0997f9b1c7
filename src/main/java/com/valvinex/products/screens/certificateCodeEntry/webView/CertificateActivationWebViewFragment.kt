/*
 * Shows the certificate activation web view under its resource id and named qualifier, turning
 * startActivation into ProductsViewModel.onContinueClicked.
 */
package com.valvinex.products.screens.certificateCodeEntry.webView

import com.valvinex.webview.screens.WebViewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import products.presentation.ProductsViewModel
import resources.ResourceIds

internal class CertificateActivationWebViewFragment : WebViewFragment(
    ResourceIds.certificateActivationWebView,
    named("com.valvinex.certificate_activation"),
) {
    /**
     * Resolved through Koin on first access.
     */
    private val viewModel: ProductsViewModel by viewModel()

    override fun startActivation() {
        viewModel.onContinueClicked()
    }
}
