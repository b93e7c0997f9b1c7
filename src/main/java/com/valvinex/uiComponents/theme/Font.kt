/*
 * Names the typeface and weight choices the theme can refer to.
 */
package com.valvinex.uiComponents.theme

enum class Font {
    StyreneBold,
    StyreneMedium,
    StyreneRegular,
    StyreneLight,
    CeraCondensedBlack
}
