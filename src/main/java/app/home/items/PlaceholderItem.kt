package app.home.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ProgressFrameBinding
import app.navigation.actions.StyleRes

class PlaceholderItem : BindingItem<ProgressFrameBinding>() {

    /**
     * Stays -1 until setItemId is called; getItemId returns whatever id was set last.
     */
    private var _appliedId: Long = -1

    override val type: Int = StyleRes.placeholderItem

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ProgressFrameBinding {
        return ProgressFrameBinding.inflate(inflater, parent, false)
    }

    override fun getItemId(): Long {
        return _appliedId
    }

    override fun setItemId(itemId: Long) {
        _appliedId = itemId
    }
}
