/*
 * Holds the inputs ButtonItem binds; only text has no default value.
 */
package app.home.items

import com.valvinex.components.items.ButtonType

data class ButtonItemData(
    val id: Int? = -1,
    val type: ButtonType = ButtonType.Primary,
    val autoWidth: Boolean = false,
    val text: String,
    val enabled : Boolean = true,
)
