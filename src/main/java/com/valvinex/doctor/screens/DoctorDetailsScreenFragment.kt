/*
 * Hosts the doctor details Compose screen inside a fragment. The navigation argument's profileUrl
 * is handed to Koin as the parameter for building DoctorDetailsViewModel. onBind then renders
 * DoctorDetailsScreenView under BdTheme with that view model and the inherited back handler.
 */
package com.valvinex.doctor.screens

import app.ui.bindings.ComposeViewBinding
import android.os.Bundle
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import com.valvinex.uiComponents.compose.theme.BdTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DoctorDetailsScreenFragment : ComposeKmmFragment() {

    private val args: DoctorDetailsScreenFragmentArgs by navArgs()
    /**
     * Koin resolves this lazily on first use. The parameter lambda reads args only at that point,
     * so profileUrl is taken then rather than when the fragment is constructed.
     */
    private val viewModel: DoctorDetailsViewModel by inject { provideParameters(this) }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.apply {
            composeView.setContent {
                BdTheme {
                    DoctorDetailsScreenView(
                        modifier = Modifier.systemBarsPadding(),
                        doctorDetailsViewModel = viewModel,
                        onBackClick = onBackClick,
                    )
                }
            }
        }

    private fun provideParameters(fragment: DoctorDetailsScreenFragment) =
        parametersOf(fragment.args.profileUrl)
}
