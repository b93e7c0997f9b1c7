package app.navigation.actions2

import com.valvinex.R

/**
 * The layouts of the profile and policy screens.
 */
object LayoutIds {
    val policyFragment: Int = R.layout.fragment_policy
}
