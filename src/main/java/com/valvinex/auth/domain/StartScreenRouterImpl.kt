/*
 * Maps each StartScreen value to calls on the injected navigators and use cases. Only the
 * ResetPassword branch reads input.phoneNumber, which may be null. Every other branch ignores it.
 */
package com.valvinex.auth.domain

internal class StartScreenRouterImpl(
    private val authNavigator: AuthActions,
    private val legacyAuthFlowNavigator: AuthFlowControl,
    private val showResetPasswordFlow: AuthTokenSink,
    private val showRegistrationFlow: ShowRegistrationFlowUseCase,
) : StartScreenRouter {

    override fun route(input: StartScreenRouter.Input) {
        when (input.startScreen) {
            StartScreen.Welcome -> authNavigator.onBack()
            StartScreen.Login -> {
                // Login calls onBack first and then closes the legacy flow navigator, in this
                // order.
                authNavigator.onBack()
                legacyAuthFlowNavigator.close()
            }
            StartScreen.ResetPassword -> showResetPasswordFlow.showMessage(input.phoneNumber)
            StartScreen.RegistrationForPatientWithoutValviNexId -> {
                // The registration-without-id screen always passes the No option to the
                // registration use case.
                showRegistrationFlow(ShowRegistrationFlowUseCase.PatientHasValviNexId.No)
            }
            StartScreen.RegistrationPhoneInput -> authNavigator.onRetry()
        }
    }
}
