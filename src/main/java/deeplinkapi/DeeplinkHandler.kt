package deeplinkapi

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink

/**
 * One handler per deeplink host (or host plus path), given by [name]; the router asks it to
 * [resolve] a link into the action to run, or null when it can't handle that link.
 */
abstract class DeeplinkHandler(val name: String) {

    protected abstract fun Deeplink.buildAction(): DeeplinkAction?

    fun resolve(link: Deeplink): DeeplinkAction? = link.buildAction()
}
