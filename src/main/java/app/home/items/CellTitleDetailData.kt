/*
 * Groups a title, optional right-hand text and a color theme attribute.
 */
package app.home.items

import androidx.annotation.AttrRes

data class CellTitleDetailData(
    val title: String,
    val rightText: String?,
    @AttrRes val textAttrColorRes: Int,
)
