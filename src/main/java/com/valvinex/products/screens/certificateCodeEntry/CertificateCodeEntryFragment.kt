/*
 * Shows the certificate-code entry Compose screen in a fragment scoped to the certificate
 * activation nav graph, and reports a screen-view event for analytics. The view model is created
 * lazily from the navigation argument, which is parsed into a CertificateCode before being passed
 * in as input. Arguments bundles that arrive later pass their raw code string straight to the view
 * model's change handler, without parsing it.
 */
package com.valvinex.products.screens.certificateCodeEntry

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.callbacks.BundleReceiver
import app.activation.CertificateCode
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import com.valvinex.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class CertificateCodeEntryFragment : ComposeKmmFragment(
    scopedNavGraphId = R.id.certificate_activation_graph,
    scopeQualifier = named("com.valvinex.certificate_activation"),
), EventProvider, BundleReceiver {
    private val navArgs by navArgs<CertificateCodeEntryFragmentArgs>()

    /**
     * getEvent returns this same instance on every call.
     */
    private val analyticsEvent = ScreenView(
        screenName = "certificate_activation",
    )

    private val viewModelImpl by viewModel<CertificateCodeEntryViewModelImpl> {
        // An absent argument and one that parse rejects both give null, so the view model starts
        // without a code.
        val certificateCode = navArgs.certificateCode?.let { CertificateCode.parse(it).getOrNull() }
        parametersOf(CertificateCodeEntryViewModel.Input(certificateCode))
    }

    init {
        setHasOptionsMenu(false)
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.apply {
            composeView.setContent {
                BdTheme {
                    CertificateCodeEntryScreen(
                        viewModel = viewModelImpl,
                    )
                }
            }
        }

    override fun getEvent(): KmmEventWithParams? = analyticsEvent

    // Applies a certificate code delivered with a new arguments bundle.
    override fun onBundle(args: Bundle?) {
        args?.let {
            // A bundle that carries no certificate code makes no call to the view model.
            CertificateCodeEntryFragmentArgs.fromBundle(it).certificateCode
                ?.let(viewModelImpl::onCertificateCodeChanged)
        }
    }
}
