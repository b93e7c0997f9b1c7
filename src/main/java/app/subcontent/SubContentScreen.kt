/*
 * Pairs a fragment with an integer type and a string resource id for its title.
 */
package app.subcontent

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

data class SubContentScreen(
    val type: Int,
    @StringRes val title: Int,
    val fragment: Fragment,
)
