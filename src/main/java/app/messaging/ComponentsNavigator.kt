package app.messaging

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.NavigationAction
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.TextAlignment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import state.SuccessViewModel

/**
 * Opens the shared (KMM) screens, each named by its view model's class name.
 */
interface ComponentsNavigator {
    /** Opens [screen] in the flow's Koin scope (qualified [appId]); FLOW puts it on the flow's own back stack. */
    fun openScreen(screen: String, mode: OpenMode, appId: String)

    /** Opens the dialog [screen] for the analytics event [eventName]. */
    fun openScreenForEvent(screen: String, eventName: String?)

    /** Shows [message] to the user. */
    fun navigate(message: String)
}

enum class OpenMode { FLOW }

/**
 * Shows the shared screens: a prompt screen (a PromptViewModel bound under the screen's name) in
 * KmmPromptDialog, a success screen (a SuccessViewModel bound in the flow's scope under the
 * class's simple name) as the success screen, a message as an info dialog.
 */
internal class ComponentsNavigatorImpl(
    private val dialogs: DialogHandlers,
    private val messages: MessageNavigator,
    private val actions: ActionManager,
) : ComponentsNavigator, KoinComponent {

    // The flow's scope is the one its back stack entry holds (navigationScope), found on the NavController.
    override fun openScreen(screen: String, mode: OpenMode, appId: String) = actions.dispatch(object : NavigationAction() {
        override fun navigate(navHost: NavController) {
            val scope = navHost.currentBackStack.value.asReversed().firstNotNullOfOrNull { entry ->
                ViewModelProvider(entry)[ScopeHandlerViewModel::class].scope?.takeIf { it.scopeQualifier == named(appId) }
            } ?: getKoin().getOrCreateScope(appId, named(appId))
            show(scope.get(named(screen.substringAfterLast('.'))), screen)
        }
    })

    private fun show(viewModel: SuccessViewModel, screen: String) {
        viewModel.viewModelScope.launch {
            val content = viewModel.state.filterIsInstance<SuccessViewModel.ViewState.ContentState>().first()
            dialogs.fullScreenHandler.register(screen, { viewModel.handleAction() }, null)
            dialogs.success(content.title, content.description, 0, content.buttonText, null, null, screen)
            viewModel.onSuccess()
        }
    }

    override fun openScreenForEvent(screen: String, eventName: String?) = messages.navigateWithName(screen, eventName)

    override fun navigate(message: String) = dialogs.infoDialog(null, message, null, null, 0, TextAlignment.Center)
}
