/*
 * Immutable block value holding a button's title, slug, deeplink and image URL.
 */
package mainscreen

import app.validation.Uuid
import app.validation.Url

data class Button(
    val id: Uuid,
    val title: String,
    val slug: String,
    val deeplink: Url,
    val image: Url,
) : Block
