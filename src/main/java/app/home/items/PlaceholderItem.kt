/*
 * A list item that shows a progress frame as a placeholder row, with a fixed identifier of -1 and
 * its view type taken from StyleRes.
 */
package app.home.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ProgressFrameBinding
import app.navigation.actions.StyleRes

class PlaceholderItem : BindingItem<ProgressFrameBinding>() {

    override var identifier: Long = -1

    override val type: Int = StyleRes.placeholderItem

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ProgressFrameBinding {
        return ProgressFrameBinding.inflate(inflater, parent, false)
    }
}
