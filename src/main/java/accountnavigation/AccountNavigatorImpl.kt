/*
 * Implements MyDataNavigator by turning each request into one fixed navigation action that is
 * passed to the shared NavigationEventSource.
 */
package accountnavigation

import app.navigation.actions2.FragmentActionsC
import app.navigation.actions2.FragmentActionsD
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.myData.navigation.MyDataNavigator

internal class AccountNavigatorImpl(
    private val coreNavigator: NavigationEventSource
) : MyDataNavigator {
    override fun navigateBack() {
        coreNavigator.navigate(FragmentActionsD.actionBack())
    }

    override fun navigateToPolicy() {
        coreNavigator.navigate(FragmentActionsC.actionToPolicy())
    }
}
