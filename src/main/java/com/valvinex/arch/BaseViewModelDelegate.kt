/*
 * Lets a helper class act on behalf of a BaseViewModel. It delegates AsyncExecutor and UiActions
 * to that view model and exposes its managers, data source and viewModelScope through overridable
 * getters. Each getter reads the view model on every access instead of caching the value.
 */
package com.valvinex.arch

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.valvinex.ApiResult
import com.valvinex.ResponseError
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MapNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import com.valvinex.base.domain.StringResources

abstract class BaseViewModelDelegate(private val baseViewModel: BaseViewModel) :
    AsyncExecutor by baseViewModel, UiActions by baseViewModel {

    open val navigator: DialogManager
        get() = baseViewModel.dialogManager
    open val coreNavigator: MapNavigator
        get() = baseViewModel.mapNavigator
    open val dialogManager: StringResources
        get() = baseViewModel.dataSource
    /**
     * Coroutines launched here are bound to the view model's viewModelScope, which is cancelled
     * when the view model is cleared.
     */
    open val scope: CoroutineScope
        get() = baseViewModel.viewModelScope

    open fun logEvent(event: KmmEventWithParams) = baseViewModel.trackEvent(event)

    open fun showMessage(@StringRes messageRes: Int) = baseViewModel.showSnackbar(messageRes)
}
