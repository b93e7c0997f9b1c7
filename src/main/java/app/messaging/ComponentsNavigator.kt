package app.messaging

import androidx.lifecycle.viewModelScope
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.TextAlignment
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.components.dialogs.PromptViewModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import state.SuccessViewModel

/**
 * Opens the shared (KMM) screens, each named by its view model's class name.
 */
interface ComponentsNavigator {
    /** Opens [screen] in the Koin scope [appId]; FLOW puts it on the flow's own back stack. */
    fun openScreen(screen: String, mode: OpenMode, appId: String)

    /** Opens the dialog [screen] for the analytics event [eventName]. */
    fun openScreenForEvent(screen: String, eventName: String?)

    /** Shows [message] to the user. */
    fun navigate(message: String)
}

enum class OpenMode { FLOW }

/**
 * Shows the shared screens with the app's own dialogs: a prompt screen (a PromptViewModel bound
 * under the screen's name) as the prompt dialog, a success screen (a SuccessViewModel bound in the
 * flow's scope under the class's simple name) as the success screen, a message as an info dialog.
 */
class ComponentsNavigatorImpl(
    private val dialogs: DialogHandlers,
) : ComponentsNavigator, KoinComponent {

    override fun openScreen(screen: String, mode: OpenMode, appId: String) {
        val scope = getKoin().getOrCreateScope(appId, named(appId))
        val viewModel = scope.get<SuccessViewModel>(named(screen.substringAfterLast('.')))
        viewModel.viewModelScope.launch {
            val content = viewModel.state.filterIsInstance<SuccessViewModel.ViewState.ContentState>().first()
            dialogs.fullScreenHandler.register(screen, { viewModel.handleAction() }, null)
            dialogs.success(content.title, content.description, 0, content.buttonText, null, null, screen)
            viewModel.onSuccess()
        }
    }

    override fun openScreenForEvent(screen: String, eventName: String?) {
        val viewModel = getKoin().get<PromptViewModel>(named(screen)) { parametersOf(eventName) }
        val ui = viewModel.uiData
        // The prompt dialog reports its primary button as onError, the secondary as onNext and a
        // cancel as onComplete.
        dialogs.errorHandler.register(screen, object : ValueSink {
            override fun onError(error: Any?) = viewModel.onPrimaryButtonClick()
            override fun onNext(value: Any?) = viewModel.onSecondaryButtonClick()
            override fun onComplete(value: Any?) = viewModel.onDismissed()
        }, null)
        dialogs.promptDialog(ui.icon ?: -1, ui.title?.toString().orEmpty(), ui.subTitle?.toString().orEmpty(),
            ui.primaryButtonText?.toString().orEmpty(), ui.secondaryButtonText?.toString(), null, ui.isCancelable, screen)
    }

    override fun navigate(message: String) = dialogs.infoDialog(null, message, null, null, 0, TextAlignment.Center)
}
