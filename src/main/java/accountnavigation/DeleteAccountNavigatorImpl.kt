/*
 * Implements MyDataNavigation with two routes of output. Most methods send one fixed navigation
 * action through the NavigationEventSource. The deletion confirmation instead dispatches an alert
 * dialog action through the ActionManager. That dialog carries the result's title and message, a
 * localized OK label and no second button. It is tagged with showDeleteAccountConfirmationKey, so
 * the dialog's handler can be identified by that shared key.
 */
package accountnavigation

import app.navigation.actions2.FragmentActionsE
import app.navigation.actions2.FragmentActionsF
import app.navigation.actions2.NoArgActions
import app.navigation.actions2.StringIds
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.AlertDialogAction
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.R
import com.valvinex.base.domain.StringResources
import com.valvinex.myData.navigation.MyDataNavigation
import com.valvinex.userProfile.domain.models.AccountDeletionResult
import nav.main.MainNavDirections

internal class DeleteAccountNavigatorImpl(
    private val coreNavigator: NavigationEventSource,
    private val dialogsNavigator: DialogManager,
    private val stringsProvider: StringResources,
    private val actionManager: ActionManager,
) : MyDataNavigation {

    override fun navigateToHome() {
        coreNavigator.navigate(FragmentActionsF.actionToHome())
    }

    /** Back to the profile tab (after a relative is added), in place of the screens above it. */
    override fun navigateToSettings() {
        // Passes the profile tab id as the main screen's argument.
        coreNavigator.navigate(MainNavDirections.mainScreen(R.id.nav_profile))
    }

    override fun navigateToDocuments() {
        coreNavigator.navigate(NoArgActions.actionToDocuments())
    }

    /**
     * Only the OK label is resolved here; the title and message are taken as they are from the
     * deletion result.
     */
    override fun showDeleteAccountConfirmation(data: AccountDeletionResult) {
        actionManager.dispatch(
            AlertDialogAction(
            handlerId = showDeleteAccountConfirmationKey,
            title = data.title,
            message = data.message,
            yesButtonText = stringsProvider.getString(StringIds.buttonOk),
            showNoButton = false,
        ))
    }

    override fun navigateToSupport() {
        coreNavigator.navigate(FragmentActionsE.actionToSupport())
    }
}
