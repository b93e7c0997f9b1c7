/*
 * Describes a clickable badge and where it sits: the default start badge has a no-op click, text
 * badges go at the start, and icon-text badges at the end.
 */
package com.valvinex.franchise.views

sealed class BadgeInfo(val placement: Placement = Placement.End, val onBadgeClicked: () -> Unit) {

    class DefaultStartBadge : BadgeInfo(Placement.Start, {})

    class TextBadge(val text: String, onBadgeClicked: () -> Unit) :
        BadgeInfo(Placement.Start, onBadgeClicked)

    class IconTextBadge(
        val text: String?,
        val icon: Int? = null,
        onBadgeClicked: () -> Unit,
    ) : BadgeInfo(Placement.End, onBadgeClicked)

    enum class Placement {
        Start,
        End
    }
}
