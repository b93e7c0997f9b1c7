/*
 * The view model does all of its work at construction. It passes the start screen and the optional
 * phone number to StartScreenRouter.route once per instance.
 */
package com.valvinex.openApp.screens.startFlow

import androidx.lifecycle.ViewModel
import com.valvinex.auth.domain.StartScreen
import com.valvinex.auth.domain.StartScreenRouter

class StartFlowViewModel(
    input: Input,
    startAuthFlowUseCase: StartScreenRouter,
) : ViewModel() {

    init {
        startAuthFlowUseCase.route(
            StartScreenRouter.Input(
                startScreen = input.startScreen,
                phoneNumber = input.phoneNumber,
            ),
        )
    }

    data class Input(
        val startScreen: StartScreen,
        val phoneNumber: String?,
    )
}
