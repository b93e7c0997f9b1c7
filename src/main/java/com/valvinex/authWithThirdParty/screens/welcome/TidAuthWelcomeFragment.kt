/*
 * Shows the welcome screen of the third-party sign-in flow inside a Compose view. A navigation
 * argument decides whether the screen offers a close button. System bars are set up when the
 * fragment is created.
 */
package com.valvinex.authWithThirdParty.screens.welcome

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.auth3.AuthWithThirdPartyFragment
import app.ui.bindings.ComposeViewBinding
import com.valvinex.components.extensions.setupSystemBars
import com.valvinex.uiComponents.compose.theme.BdTheme

internal class TidAuthWelcomeFragment : AuthWithThirdPartyFragment() {

    /**
     * Read lazily from the fragment's arguments, so it can only be accessed after those arguments
     * have been set.
     */
    private val args by navArgs<TidAuthWelcomeFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.also { binding ->
            binding.composeView.setContent {
                BdTheme(scope = scope) {
                    // The isCloseable navigation argument is passed straight into the screen input
                    // as shouldShowCloseButton.
                    TidAuthWelcomeScreen(
                        input = TidAuthWelcomeViewModel.Input(
                            shouldShowCloseButton = args.isCloseable,
                        ),
                    )
                }
            }
        }
}
