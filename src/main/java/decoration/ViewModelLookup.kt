package decoration

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list decoration that finds, for each row, the id and the state of the item it shows.
 */
abstract class ViewModelLookup(protected val context: Context) : RecyclerView.ItemDecoration() {
    abstract fun getItemId(view: View): Int?

    abstract fun getItemState(view: View): ItemState?
}
