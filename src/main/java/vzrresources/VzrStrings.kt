/*
 * Holds string resource ids rather than texts, which the list resolves in the current locale. The
 * last three together make one notice: its title, message and button.
 */
package vzrresources

import com.valvinex.R

/** The travel policy list's texts. */
object VzrStrings {
    val myselfTitle = R.string.vzr_myself_title
    val othersTitle = R.string.vzr_others_title
    val addPolicy = R.string.vzr_add_policy
    val requestedTitle = R.string.vzr_requested_title
    val requestedMessage = R.string.vzr_requested_message
    val requestedButton = R.string.vzr_requested_button
}
