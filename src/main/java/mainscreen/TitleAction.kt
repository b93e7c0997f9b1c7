/*
 * Title actions as icon or text variants, each overriding the deeplink declared here.
 */
package mainscreen

import app.validation.Url

sealed interface TitleAction {
    val deeplink: Url

    data class Icon(
        val iconUrl: Url,
        override val deeplink: Url,
    ) : TitleAction

    data class Text(
        val text: String,
        override val deeplink: Url,
    ) : TitleAction
}
