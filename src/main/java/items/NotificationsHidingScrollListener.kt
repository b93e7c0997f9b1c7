package items

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener setupRecyclerView gives every list. The notifications it hid while a list
 * scrolls stand nowhere in the tree, so it hides none.
 */
class NotificationsHidingScrollListener(context: Context) : RecyclerView.OnScrollListener()
