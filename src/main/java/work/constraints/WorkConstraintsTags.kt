/*
 * Supplies the constraint tracker's log tag, built once with the work library prefix.
 */
package work.constraints

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

internal fun getTag(): String {
    return TAG
}
