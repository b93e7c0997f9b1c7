package res

import com.valvinex.R

/**
 * The toolbar menus of the screens that name them here.
 */
object MenuIds {
    val policyMenu: Int = R.menu.policy_menu
    val choiceMenu: Int = R.menu.menu_support
}
