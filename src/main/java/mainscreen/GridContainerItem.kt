/*
 * One grid entry carrying a size; its description and extra are nullable, so either may be absent.
 */
package mainscreen

import app.validation.Uuid
import app.validation.Url
import com.valvinex.mainScreen.domain.models.GridContainerItemSize

data class GridContainerItem(
    val id: Uuid,
    val title: String,
    val slug: String,
    val description: String?,
    val deeplink: Url,
    val size: GridContainerItemSize,
    val icon: Url,
    val extra: GridItemExtra?,
)
