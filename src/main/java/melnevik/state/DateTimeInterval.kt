/*
 * Models selectable time-interval options: start-only, start-to-end, or all day. Each variant
 * keeps a title and a selection flag, and withSelected returns a changed copy instead of mutating,
 * so callers replace the element in its list.
 */
package melnevik.state

import kotlinx.datetime.LocalTime

sealed class DateTimeInterval(
    open val title: String,
    open val isSelected: Boolean = false
) {

    /**
     * Each override narrows the return type to its own subtype via copy, keeping the variant and
     * its times.
     */
    abstract fun withSelected(selected: Boolean): DateTimeInterval

    data class MoreThan(
        override val title: String,
        val start: LocalTime,
        override val isSelected: Boolean = false
    ) : DateTimeInterval(title, isSelected) {
        override fun withSelected(selected: Boolean): MoreThan {
            return copy(isSelected = selected)
        }
    }

    data class StartEnd(
        override val title: String,
        val start: LocalTime,
        val end: LocalTime,
        override val isSelected: Boolean = false
    ) : DateTimeInterval(title, isSelected) {
        override fun withSelected(selected: Boolean): StartEnd {
            return copy(isSelected = selected)
        }
    }

    data class AllDay(
        override val title: String,
        override val isSelected: Boolean = false
    ) : DateTimeInterval(title, isSelected) {
        override fun withSelected(selected: Boolean): AllDay {
            return copy(isSelected = selected)
        }
    }

}
