/*
 * Base view model for the result screen: subclasses supply uiState, and both callbacks do nothing
 * unless overridden.
 */
package com.valvinex.backendDrivenUi.screens.result

import androidx.lifecycle.ViewModel

import com.valvinex.backendDrivenUi.domain.models.Button

import screenmodel.ScreenModel

abstract class ResultViewModel: ViewModel() {
    abstract val uiState: ScreenModel.UiState
    open fun onButtonClick(button: Button) {}
    open fun onScreenResume() {}
}
