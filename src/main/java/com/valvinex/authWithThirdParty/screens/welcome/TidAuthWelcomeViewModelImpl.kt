/*
 * Drives the third-party sign-in welcome screen. On creation it resolves localized strings and
 * publishes a Data state whose close-button visibility comes from input. signIn logs a click event
 * and then launches the sign-in, and close shows a confirmation dialog that is built once.
 * Confirming that dialog ends the whole flow, and onResume logs a screen view.
 */
package com.valvinex.authWithThirdParty.screens.welcome

import androidx.lifecycle.viewModelScope
import app.auth.analytics.TbankAuthLoginClickEvent
import auth.TbankAppChecker
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ScreenView
import com.valvinex.authWithThirdParty.MR
import com.valvinex.authWithThirdParty.domain.ThirdPartyCallback
import com.valvinex.authWithThirdParty.domain.ThirdPartySignIn
import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel
import com.valvinex.uiComponents.compose.dialogs.alert.BaseAlertDialogViewModel
import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.domain.models.MR as UiMR
import kotlinx.coroutines.launch

class TidAuthWelcomeViewModelImpl(
    input: TidAuthWelcomeViewModel.Input,
    private val analytics: AnalyticsFlowTracker,
    private val isTBankAppInstalled: TbankAppChecker,
    private val resourcesProvider: EnumActionHandler,
    private val closeTidAuthFlow: ThirdPartyCallback,
    private val authWithTidAndActivateProduct: ThirdPartySignIn
) : TidAuthWelcomeViewModel() {
    /**
     * Strings are resolved inside a coroutine, so the Data state appears only after both handle
     * calls finish; shouldShowCloseButton is passed through from input unchanged.
     */
    init {
        viewModelScope.launch {
            val title = resourcesProvider.handle(MR.strings.tid_auth_welcome_title)
            val signInButtonTitle = resourcesProvider.handle(MR.strings.tid_auth_welcome_sign_in_button)
            setState(
                State.Data(
                    title = title,
                    signInButtonTitle = signInButtonTitle,
                    shouldShowCloseButton = input.shouldShowCloseButton
                )
            )
        }
    }

    /**
     * Built once with this view model and returned by alertDialog, so each close call shows the
     * same dialog instance, whose texts are filled in by a coroutine launched in its own init.
     */
    private val closeConfirmationDialogViewModel: BaseAlertDialogViewModel =
        object : BaseAlertDialogViewModel(analytics) {

            init {
                viewModelScope.launch {
                    val closeText = resourcesProvider.handle(UiMR.strings.close_confirmation_close)
                    val dontCloseText = resourcesProvider.handle(UiMR.strings.close_confirmation_dont_close)
                    val titleText = resourcesProvider.handle(UiMR.strings.close_confirmation_title)
                    val text = resourcesProvider.handle(MR.strings.tid_auth_close_confirmation_text)
                    setState(
                        AlertDialogViewModel.State.Data(
                            title = titleText,
                            text = text,
                            confirmButtonTitle = closeText,
                            dismissButtonTitle = dontCloseText
                        )
                    )
                }
            }

            override fun onConfirmClick() {
                // The base confirm handling runs first, then the third-party flow is closed; only
                // confirming triggers the close here.
                super.onConfirmClick()
                closeTidAuthFlow()
            }
        }

    override fun close() {
        alertDialog().show()
    }

    override fun signIn() {
        val params = TbankAuthLoginClickEvent(
            app_installed = isTBankAppInstalled()
        )
        // The click event is logged synchronously before sign-in is launched, and it records
        // whether the app was detected at the moment of the click.
        analytics.logEventWithParams(params)

        viewModelScope.launch { authWithTidAndActivateProduct.signIn() }
    }

    override fun onResume() {
        // Logs on every resume, not only on first display, so returning to this screen records
        // another view.
        analytics.logEventWithParams(
            ScreenView("tbank_auth")
        )
    }

    override fun alertDialog(): BaseAlertDialogViewModel = closeConfirmationDialogViewModel
}
