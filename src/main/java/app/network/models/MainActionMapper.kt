/*
 * Converts decoded groups and their buttons into main-model types, field by field, preserving
 * button order.
 */
package app.network.models

import app.main.model.ButtonsGroup
import app.main.model.MainActionButton

internal fun MainActionButtonsGroupNetwork.toMainActionsGroup(): ButtonsGroup {
    return ButtonsGroup(title, buttons.map { it.toMainActionButton() })
}

internal fun MainActionButtonNetwork.toMainActionButton(): MainActionButton {
    // Arguments are positional, with image passed before deeplink, so this call must follow
    // MainActionButton's parameter order.
    return MainActionButton(uuid, title, title_color, image, deeplink, slug)
}
