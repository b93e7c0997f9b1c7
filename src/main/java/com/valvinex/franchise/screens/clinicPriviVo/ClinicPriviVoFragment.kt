/*
 * Shows the shared dynamic screen in Compose inside a fragment. The clinic title comes straight
 * from the navigation arguments, and the other arguments build the view model, which serves as the
 * screen's data provider. Back clicks go to the inherited back handler.
 */
package com.valvinex.franchise.screens.clinicPriviVo

import app.ui.bindings.ComposeViewBinding
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.franchise.screens.dynamicPriviVo.compose.DynamicPriviVoScreen
import com.valvinex.uiComponents.compose.theme.BdTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ClinicPriviVoFragment : ComposeKmmFragment() {

    private val navArgs: ClinicPriviVoFragmentArgs by navArgs()

    private val viewModel: ClinicPriviVoViewModel by viewModel {
        buildParameters()
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            composeView.setContent {
                BdTheme {
                    DynamicPriviVoScreen(
                        title = navArgs.clinicTitle,
                        dynamicPriviVoProvider = viewModel,
                        onBackClick = onBackClick
                    )
                }
            }
        }
    }

    /**
     * These are listed in the same order as the first four parameters of the view model's
     * constructor: clinic uuid, service type, service uuid and visit time.
     */
    private fun buildParameters() = parametersOf(
        navArgs.clinicUuid,
        navArgs.serviceType,
        navArgs.serviceUuid,
        navArgs.visitDateTime,
    )
}
