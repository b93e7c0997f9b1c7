/*
 * Hosts the result screen in a Compose view, taking a Koin scope qualifier and an optional scoped
 * navigation graph id from navigation arguments.
 */
package com.valvinex.backendDrivenUi.screens.result

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

internal class ResultFragment : ComposeKmmFragment() {

    /**
     * navArgs parses the arguments bundle lazily, on first access of args.
     */
    private val args by navArgs<ResultFragmentArgs>()

    /**
     * A null argument gives no qualifier; any other string becomes a Koin named qualifier.
     */
    override val scopeQualifier: Qualifier?
        get() = args.scopeQualifier?.let { named(it) }

    // -1 means the fragment has no scoped navigation graph
    override val scopedNavGraphId: Int?
        get() = args.scopedNavGraphId.takeIf { it != -1 }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding = binding.apply {
        composeView.setContent {
            BdTheme(scope = this@ResultFragment.scope) {
                ResultScreen()
            }
        }
    }
}
