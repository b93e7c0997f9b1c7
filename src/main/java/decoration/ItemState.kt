package decoration

/**
 * How a list item is decorated: its nesting depth and its selected, enabled and hidden values, as
 * the adapter sets them. Two states are equal when all four values are.
 */
class ItemState {
    var depth: Int = 0
        private set
    var selected: Int = 0
        private set
    var enabled: Int = 0
        private set
    var hidden: Int = 0
        private set

    fun depth(value: Int) {
        depth = value
    }

    fun selected(value: Int) {
        selected = value
    }

    fun enabled(value: Int) {
        enabled = value
    }

    fun hidden(value: Int) {
        hidden = value
    }

    override fun equals(other: Any?): Boolean =
        other is ItemState && depth == other.depth && selected == other.selected &&
            enabled == other.enabled && hidden == other.hidden

    override fun hashCode(): Int = ((depth * 31 + selected) * 31 + enabled) * 31 + hidden
}
