/*
 * Hosts the dynamic PriviVo screen in a Compose view. onBind sets the content to
 * DynamicPriviVoScreen inside BdTheme and passes it a localized title, the Koin-provided view
 * model and the inherited back handler.
 */
package com.valvinex.franchise.screens.dynamicPriviVo

import android.os.Bundle
import androidx.compose.ui.res.stringResource
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.franchise.screens.dynamicPriviVo.compose.DynamicPriviVoScreen
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.FranchiseStrings

class DynamicPriviVoFragment: ComposeKmmFragment() {

    /**
     * Resolved lazily through Koin on first access, which happens when the composition first runs.
     */
    private val viewModel: DynamicPriviVoViewModel by viewModel()

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.apply {
            composeView.setContent {
                BdTheme {
                    // The screen gets the view model only as DynamicPriviVoStore, so it
                    // sees the details flow and nothing else.
                    DynamicPriviVoScreen(
                        title = stringResource(id = FranchiseStrings.dynamicPriviVoTitle),
                        dynamicPriviVoProvider = viewModel,
                        onBackClick = onBackClick,
                    )
                }
            }
        }

}
