package resources

import com.valvinex.R

/**
 * Menu ids the code names through this object.
 */
object Menus {
    val menu_search: Int = R.menu.search
}
