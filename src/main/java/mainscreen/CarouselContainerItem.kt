/*
 * One carousel entry; its description is non-null here, unlike in grid entries.
 */
package mainscreen

import app.validation.Uuid
import app.validation.Url

data class CarouselContainerItem(
    val id: Uuid,
    val title: String,
    val slug: String,
    val description: String,
    val deeplink: Url,
    val icon: Url,
    val label: String,
)
