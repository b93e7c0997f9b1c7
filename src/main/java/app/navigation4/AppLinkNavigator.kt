/*
 * Turns external share and open requests into FileLoadDirections.
 */
package app.navigation4

import app.dialog.recycler.FileLoadDirections
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.components.domain.Action

class AppLinkNavigator(private val coreNavigator: NavigationEventSource) : ExternalNavigator {

    /**
     * Both methods pass the url and the optional text on unchanged and differ only in the Action
     * value, Share or Open.
     */
    override fun share(url: String, text: String?) {
        coreNavigator.navigate(FileLoadDirections.create(url, Action.Share, text))
    }

    override fun open(url: String, text: String?) {
        coreNavigator.navigate(FileLoadDirections.create(url, Action.Open, text))
    }
}
