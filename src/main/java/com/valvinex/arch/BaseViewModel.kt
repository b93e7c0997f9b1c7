/*
 * Base view model that screens extend to get their collaborators, each injected lazily from Koin,
 * and a common set of UI, analytics and async helpers. API calls in the doIt family go to one
 * lazily built executor that runs in this view model's coroutine scope. Snackbars and alert
 * dialogs go out as actions through the action manager. Navigation is posted to the navigation
 * event source, the same object that dismissDialog clears.
 */
package com.valvinex.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.valvinex.ApiResult
import com.valvinex.LocaleProvider
import com.valvinex.ResponseError
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.AlertDialogAction
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.ActionCallback
import com.valvinex.base.domain.StringResources
import com.valvinex.featureFlags.domain.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import preferences.store.SettingsStore
import storage.AppStorage
import java.util.Locale

/**
 * Implements UiActions and AsyncExecutor mostly by forwarding: async calls go to asyncExecutor,
 * dialog and snackbar requests to actionsManager, and navigation to navigationManager.
 */
abstract class BaseViewModel : ViewModel(), KoinComponent, UiActions, AsyncExecutor {

    /**
     * Koin's inject() is lazy, so this dependency is resolved on first access and not when the
     * view model is constructed.
     */
    private val actionsManager: ActionManager by inject()

    private val localeProvider: LocaleProvider by inject()

    private val appStorage: AppStorage by inject()

    protected val settingsStore: SettingsStore by inject()

    protected val resources: StringResources by inject()

    // Created on first use so that it runs in this view model's coroutine scope
    private val asyncExecutor: AsyncExecutorImpl by lazy {
        // The two get() calls are resolved from Koin when the lazy block runs. Because
        // coroutineScope is open and read here only after construction, a subclass that overrides
        // coroutineScope has its scope used by the executor.
        AsyncExecutorImpl(coroutineScope, get(), get())
    }

    /**
     * With a replay of 1, a new collector receives the last emitted value at once. No code in this
     * class emits to it.
     */
    val events = MutableSharedFlow<Unit>(1)

    /**
     * Injected separately from resources, through a delegate of its own, though both are typed
     * StringResources.
     */
    open val dataSource: StringResources by inject()

    /**
     * trackEvent reads this property, so a subclass that overrides it changes where every tracked
     * event goes.
     */
    open val analyticsTracker: AnalyticsFlowTracker by inject()

    open val featureFlags: FeatureFlags by inject()

    open val mapNavigator: MapNavigator by inject()

    open val navigationManager: NavigationEventSource by inject()

    open val appNavigator: AppNavigator by inject()

    open val dialogManager: DialogManager by inject()

    /**
     * Called only by invokeUseCase, through the invoke operator.
     */
    private val useCase: ActionCallback by inject()

    // Same tracker instance as analyticsTracker
    open val analytics: AnalyticsFlowTracker
        get() = analyticsTracker

    /**
     * Defaults to the androidx viewModelScope, which is cancelled when the view model is cleared.
     * Both logEvent and the executor run in this scope.
     */
    open val coroutineScope: CoroutineScope
        get() = viewModelScope

    // The lifecycle scope as a member, so screens read it without importing the extension
    val viewModelScope: CoroutineScope
        get() = lifecycleViewModelScope

    // The same navigators under the names the screens read them by
    open val navigationController: AppNavigator
        get() = appNavigator

    open val navigationHelper: MapNavigator
        get() = mapNavigator

    open val navigationState: DialogManager
        get() = dialogManager

    /**
     * The shared executor's loading flag: true while a doIt call runs; a screen may also set it
     * around work of its own.
     */
    val progressState: MutableStateFlow<Boolean>
        get() = asyncExecutor.loading

    /**
     * Asks localeProvider on every call, so a locale change shows up in the next call.
     */
    protected fun getLocale(): Locale = localeProvider.currentLocale()

    /**
     * The provider runs inside a coroutine on coroutineScope, so it may suspend. A null result
     * sends no event, and the event is lost if the scope is already cancelled.
     */
    open fun logEvent(eventProvider: suspend () -> KmmEventWithParams?) {
        coroutineScope.launch {
            eventProvider()?.let { trackEvent(it) }
        }
    }

    /**
     * logEvent and sendAnalyticsEvent both end up here, so an override of this method covers all
     * three entry points.
     */
    open fun trackEvent(event: KmmEventWithParams) {
        analyticsTracker.track(event)
    }

    fun sendAnalyticsEvent(event: KmmEventWithParams) = trackEvent(event)

    /**
     * Clears navigationManager, the same object navigate posts to, and not the action manager that
     * holds snackbar and dialog actions.
     */
    open fun dismissDialog() {
        navigationManager.clearActions()
    }

    open fun invokeUseCase() {
        useCase()
    }

    /**
     * Only textRes is set on the action, so message keeps its default.
     */
    open fun showSnackbar(textRes: Int) {
        actionsManager.dispatch(SnackbarAction(textRes = textRes))
    }

    /**
     * Only message is set here, and a null message is passed on as is; showSnackbar sets only
     * textRes.
     */
    open fun showSnackbarText(message: String?) {
        actionsManager.dispatch(SnackbarAction(message = message))
    }

    /**
     * Runs in the caller's coroutine, so it takes no scope and returns no Job, unlike doIt.
     */
    override suspend fun <T> doItSuspend(
        block: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        withLoader: Boolean,
        errorFlow: MutableStateFlow<ApiResult.Error?>?,
        onApiError: ((ApiResult.Error) -> Any?)?,
        onError: ((Throwable) -> Boolean)?
    ) {
        asyncExecutor.doItSuspend(block, onSuccess, customErrorHandler, onLoading, withLoader, errorFlow, onApiError, onError)
    }

    /**
     * map turns the success value of type T into R before onSuccess receives it.
     */
    override suspend fun <T, R> doItSuspendMap(
        block: suspend () -> ApiResult<T>,
        map: (T) -> R,
        onSuccess: (R) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        withLoader: Boolean,
        errorFlow: MutableStateFlow<ApiResult.Error?>?,
        onApiError: ((ApiResult.Error) -> Any?)?,
        onError: ((Throwable) -> Boolean)?
    ) {
        asyncExecutor.doItSuspendMap(block, map, onSuccess, customErrorHandler, onLoading, withLoader, errorFlow, onApiError, onError)
    }

    /**
     * Every argument is packed into one AlertDialogAction and sent through the same action manager
     * as snackbars.
     */
    override fun alertDialog(handlerId: String, title: String?, message: String, yesButtonText: String?, noButtonText: String?, showNoButton: Boolean, data: Any?) {
        actionsManager.dispatch(AlertDialogAction(handlerId, title, message, yesButtonText, noButtonText, showNoButton, data))
    }

    override fun executionFlow(): Flow<Boolean> = asyncExecutor.executionFlow()

    override fun clearState() = asyncExecutor.clearState()

    override fun refresh() = asyncExecutor.refresh()

    /**
     * The directions, options and extras are wrapped in one NavDirectionsAction and handed to
     * navigationManager.subscribe.
     */
    override fun navigate(directions: NavDirections, navOptions: NavOptions?, extras: Navigator.Extras?) {
        navigationManager.subscribe(NavDirectionsAction(directions, navOptions, extras))
    }

    /**
     * The executor receives the scope argument unchanged, null included, and its Job is returned
     * so the caller can cancel the work.
     */
    override fun <T, R> doItMap(
        block: suspend () -> ApiResult<T>,
        map: (T) -> R,
        onSuccess: (R) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        scope: CoroutineScope?,
        withLoader: Boolean,
        errorFlow: MutableStateFlow<ApiResult.Error?>?,
        onApiError: ((ApiResult.Error) -> Any?)?,
        onError: ((Throwable) -> Boolean)?
    ): Job = asyncExecutor.doItMap(block, map, onSuccess, customErrorHandler, onLoading, scope, withLoader, errorFlow, onApiError, onError)

    /**
     * Same path as doItMap without the map step.
     */
    override fun <T> doIt(
        block: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        scope: CoroutineScope?,
        withLoader: Boolean,
        errorFlow: MutableStateFlow<ApiResult.Error?>?,
        onApiError: ((ApiResult.Error) -> Any?)?,
        onError: ((Throwable) -> Boolean)?
    ): Job = asyncExecutor.doIt(block, onSuccess, customErrorHandler, onLoading, scope, withLoader, errorFlow, onApiError, onError)

    /**
     * The loading state of this view model's executor, as a call started by a doIt method sets it.
     */
    override fun showLoading() = asyncExecutor.clearState()

    /**
     * Forwards to the executor's refresh, the same call the refresh method makes, while
     * showLoading forwards to clearState.
     */
    override fun hideLoading() = asyncExecutor.refresh()

}
