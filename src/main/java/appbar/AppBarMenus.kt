package appbar

import com.valvinex.R

/** The app bar menu with a search item and a close item that is hidden until a screen shows it. */
object AppBarMenus {
    val closeMenu = R.menu.search
}

/** The items of that menu a screen handles. */
object AppBarMenuIds {
    val close = R.id.navigationClose
}
