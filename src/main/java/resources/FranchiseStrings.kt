package resources

import com.valvinex.R

/** The title of the dynamic franchise screen. */
object FranchiseStrings {
    val dynamicPriviVoTitle = R.string.dynamicPriviVoTitle
}
