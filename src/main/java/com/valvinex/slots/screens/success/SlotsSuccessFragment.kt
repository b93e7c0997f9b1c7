/*
 * Hosts the slot success screen in a fragment. It reads handlerId and withReferrals from the
 * navigation arguments and hands them to Koin to build a SlotsSuccessPresenter. It then renders
 * SlotSuccessScreen inside BdTheme, with that presenter as the model. The presenter's status also
 * serves as the title.
 */
package com.valvinex.slots.screens.success

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.analytics.TitleProvider
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.components.extensions.applyBottomInsetPadding
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SlotsSuccessFragment : ComposeKmmFragment(), TitleProvider {

    override fun isScopeShownDirectly(): Boolean = true

    private val args: SlotsSuccessFragmentArgs by navArgs()

    /**
     * parametersOf is positional, so handlerId then withReferrals must match the order in the
     * presenter's Koin definition.
     */
    private val viewModel: SlotsSuccessPresenter by viewModel {
        parametersOf(
            args.handlerId,
            args.withReferrals,
        )
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        val binding = this.binding
        binding.composeView.apply {
            applyBottomInsetPadding()
            setContent {
                BdTheme {
                    SlotSuccessScreen(
                        model = viewModel,
                    )
                }
            }
        }
        return binding
    }

    /**
     * Reading viewModel here creates the presenter if nothing has created it yet.
     */
    override fun getTitle2(): String = viewModel.status
}
