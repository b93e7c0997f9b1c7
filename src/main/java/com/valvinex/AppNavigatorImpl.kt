/*
 * Implements DialogHandlers by turning each call into a navigation action sent to coreNavigator.
 * Most methods pass their arguments straight to a generated Directions factory. recyclerDialog and
 * promptDialog first store a body in their handler manager under handlerId, so the opened
 * destination can look it up by that id. The ten HandlerManagerImpl fields are created per
 * instance and exposed through the DialogHandlers interface.
 */
package com.valvinex

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.TextAlignment
import com.valvinex.components.dialogs.attach.AttachFilesFlowFragmentDirections
import app.dialog.recycler.ChoiceDialogDirections
import app.dialog.recycler.DateTimeDirections
import app.dialog.recycler.InfoDialogDirections
import app.dialog.recycler.PromptDialogDirections
import app.dialog.recycler.RecyclerDialogDirections
import app.navigation.actions.ChoiceFragmentDirections
import app.navigation.actions.InputFragmentDirections
import app.navigation.actions.SuccessFragmentDirections

/**
 * All navigation goes through the single coreNavigator given at construction.
 */
internal class AppNavigatorImpl(
    private val coreNavigator: NavigationEventSource,
) : DialogHandlers {

    /**
     * Nothing in this class writes to this manager or to the others except recyclerHandler and
     * promptHandler.
     */
    override val successHandler = HandlerManagerImpl()

    /**
     * Holds the values passed to prompt dialogs, keyed by handler id.
     */
    override val promptHandler = HandlerManagerImpl()

    override val fullScreenHandler = HandlerManagerImpl()

    override val errorHandler = HandlerManagerImpl()

    override val infoHandler = HandlerManagerImpl()

    override val progressHandler = HandlerManagerImpl()

    /**
     * Holds the values passed to recycler dialogs, keyed by handler id.
     */
    override val recyclerHandler = HandlerManagerImpl()

    override val alertHandler = HandlerManagerImpl()

    override val toastHandler = HandlerManagerImpl()

    override val bottomSheetHandler = HandlerManagerImpl()

    override fun showErrorDialog(handlerId: String) {
        coreNavigator.navigate(AttachFilesFlowFragmentDirections.actionAttachFiles(handlerId))
    }

    override fun recyclerDialog(handlerId: String, body: Any?) {
        // The body is stored before navigating, so it is already present when the dialog reads it
        // by handlerId.
        recyclerHandler.putValue(handlerId, body)
        coreNavigator.navigate(RecyclerDialogDirections.actionGlobalRecyclerDialog(handlerId))
    }

    override fun success(
        title: String,
        subtitle: String,
        imageRes: Int,
        dismissText: String?,
        action: String?,
        navOptions: NavOptions?,
        id: String?,
    ) {
        // The factory takes action before dismissText, which is the reverse of this method's
        // parameter order. For example, success("Done", "Saved", img, "Close", "retry", null,
        // null) passes "retry" before "Close".
        coreNavigator.navigate(
            SuccessFragmentDirections.actionGlobalSuccessFragment(title, subtitle, imageRes, action, dismissText, id),
            // By default the screens above the main container go, and the button returns to it.
            navOptions ?: navOptions {
                // With inclusive = false, mainContainerFragment stays on the back stack and only
                // the destinations above it are popped.
                popUpTo(R.id.mainContainerFragment) {
                    inclusive = false
                }
            }
        )
    }

    override fun showWarning(handlerId: String) {
        coreNavigator.navigate(ChoiceDialogDirections.create(handlerId))
    }

    override fun infoDialog(title: String?, text: String, action: String?, id: String?, imageRes: Int, textAlignment: TextAlignment) {
        // imageRes moves from last to first argument, and textAlignment is passed through
        // unchanged.
        coreNavigator.navigate(InfoDialogDirections.create(imageRes, title, text, action, id, textAlignment))
    }

    override fun showConfirm(title: String, hint: String, button: String, handlerId: String) {
        // The handlerId goes last, after the title, hint and button text.
        coreNavigator.navigate(InputFragmentDirections.actionGlobalInputFragment(title, hint, button, handlerId))
    }

    override fun showLoading(handlerId: String) {
        coreNavigator.navigate(ChoiceFragmentDirections.actionGlobalChoiceFragment(handlerId))
    }

    override fun hideDialog(handlerId: String) {
        // Only handlerId is passed, and nothing is stored or removed in a handler manager first.
        coreNavigator.navigate(DateTimeDirections.create(handlerId))
    }

    override fun promptDialog(
        iconRes: Int,
        title: String,
        text: String,
        hint: String,
        action: String?,
        body: Any?,
        isCancelable: Boolean,
        handlerId: String,
    ) {
        // Same order as recyclerDialog: the body is stored under handlerId before the prompt opens.
        // The prompt's arguments take handlerId before action.
        promptHandler.putValue(handlerId, body)
        coreNavigator.navigate(
            PromptDialogDirections.create(
                iconRes,
                title,
                text,
                hint,
                handlerId,
                action,
                isCancelable
            )
        )
    }

}
