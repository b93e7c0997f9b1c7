/*
 * Handler built with the key "medical_program" that turns a deeplink into an action running the
 * show use case. The deeplink's contents are never read.
 */
package app.deeplinks.galvivex

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler
import galvivex.ShowGalviVexUseCase

internal class GalviVexDeeplinkHandler(
    private val showGalviVexUseCase: ShowGalviVexUseCase,
) : DeeplinkHandler(
    "medical_program",
) {

    /**
     * The use case runs only when the returned action is invoked, not while the action is being
     * built.
     */
    override fun Deeplink.buildAction(): DeeplinkAction = DeeplinkAction(
        action = ::invokeUseCase
    )

    private fun invokeUseCase() {
        showGalviVexUseCase.invoke()
    }

    companion object
}
