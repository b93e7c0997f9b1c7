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
import kotlinx.coroutines.p0_2

/**
 * Forwards every call to baseViewModel, so a delegate shares its error flow, dialogs, navigation
 * and scope. Subclasses can override the open properties to point elsewhere.
 */
abstract class BaseViewModelDelegate(private val baseViewModel: BaseViewModel) : AppNavigator {
    /**
     * Arguments are passed by position, so their order must stay in step with baseViewModel.doIt.
     * The return value is handed back unchanged.
     */
    override fun <T> doIt(action: suspend () -> ApiResult<T>, onSuccess: (T) -> Unit, customErrorHandler: ((Any?, List<ResponseError>, Int) -> Boolean)?, onLoading: ((Boolean) -> Unit)?, coroutineScope: CoroutineScope?, isSilentException: Boolean, errorFlow: MutableStateFlow<Any?>?, onError: ((ApiResult.Error) -> Any?)?, onException: ((Throwable) -> Boolean)?): p0_2 {
        return baseViewModel.doIt(action, onSuccess, customErrorHandler, onLoading, coroutineScope, isSilentException, errorFlow, onError, onException)
    }

    /**
     * Takes no coroutineScope, unlike doIt: it runs in the calling coroutine.
     */
    override suspend fun <T> doItSuspend(execute: suspend () -> T, onSuccess: (T) -> Unit, customErrorHandler: ((Any?, List<ResponseError>, Int) -> Boolean)?, onLoading: ((Boolean) -> Unit)?, isSilentException: Boolean, errorFlow: MutableStateFlow<Any?>?, onError: ((ApiResult.Error) -> Any?)?, onException: ((Throwable) -> Boolean)?): Any? {
        return baseViewModel.doItSuspend(execute, onSuccess, customErrorHandler, onLoading, isSilentException, errorFlow, onError, onException)
    }

    /**
     * By the types, onSuccess receives map's result, never the raw T.
     */
    override suspend fun <T, R> doItSuspendMap(execute: suspend () -> T, map: (T) -> R, onSuccess: (R) -> Unit, customErrorHandler: ((Any?, List<ResponseError>, Int) -> Boolean)?, onLoading: ((Boolean) -> Unit)?, isSilentException: Boolean, errorFlow: MutableStateFlow<Any?>?, onError: ((ApiResult.Error) -> Any?)?, onException: ((Throwable) -> Boolean)?): Any? {
        return baseViewModel.doItSuspendMap(execute, map, onSuccess, customErrorHandler, onLoading, isSilentException, errorFlow, onError, onException)
    }

    override fun alertDialog(handlerId: String, title: String?, message: String, yesButtonText: String?, noButtonText: String?, showNoButton: Boolean, data: Any?) {
        baseViewModel.alertDialog(handlerId, title, message, yesButtonText, noButtonText, showNoButton, data)
    }

    override fun errorFlow(): MutableStateFlow<Any?> {
        return baseViewModel.errorFlow()
    }

    /**
     * Getters rather than stored fields: each read goes to baseViewModel, so nothing is cached
     * here.
     */
    open val navigator: DialogManager
        get() = baseViewModel.navigationState
    open val coreNavigator: MapNavigator
        get() = baseViewModel.navigationHelper
    open val dialogManager: U2.b_2
        get() = baseViewModel.dataSource
    /**
     * Work launched here lives as long as baseViewModel's viewModelScope.
     */
    open val scope: CoroutineScope
        get() = baseViewModel.viewModelScope

    override fun clearState() = baseViewModel.clearState()

    open fun logEvent(event: KmmEventWithParams) = baseViewModel.trackEvent(event)

    override fun refresh() = baseViewModel.refresh()

    open fun showMessage(@StringRes messageRes: Int) = baseViewModel.showSnackbar(messageRes)

    override fun navigate(directions: NavDirections, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) = baseViewModel.navigate(directions, navOptions, navigatorExtras)

    /**
     * Same forwarding as doIt, with map between the raw result and onSuccess.
     */
    override fun <T, R> doItMap(action: suspend () -> ApiResult<T>, map: (T) -> R, onSuccess: (R) -> Unit, customErrorHandler: ((Any?, List<ResponseError>, Int) -> Boolean)?, onLoading: ((Boolean) -> Unit)?, coroutineScope: CoroutineScope?, isSilentException: Boolean, errorFlow: MutableStateFlow<Any?>?, onError: ((ApiResult.Error) -> Any?)?, onException: ((Throwable) -> Boolean)?): p0_2 {
        return baseViewModel.doItMap(action, map, onSuccess, customErrorHandler, onLoading, coroutineScope, isSilentException, errorFlow, onError, onException)
    }

}
