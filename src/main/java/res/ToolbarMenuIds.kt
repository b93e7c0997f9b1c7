package res

import com.valvinex.R

/** The toolbar menu items that screens look up by id (the KMM choice screen's call item). */
object ToolbarMenuIds {
    val callMenuItemId: Int = R.id.action_call_support
}
