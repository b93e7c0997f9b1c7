/*
 * Item whose view is inflated but never filled, so it takes up a slot with no content. create()
 * builds one through spanSize(16).
 */
package app.home.items

import app.binding2.BareViewBinding
import app.navigation.actions.StyleRes
import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup

class EmptyItem : BindingItem<BareViewBinding>() {
    override val type: Int = StyleRes.emptyItem
    override var identifier = -1L
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = BareViewBinding.inflate(inflater, parent, false)

    companion object Factory {
        const val spanSize = 8
        fun create(): BindingItem<*> = EmptyItem().spanSize(16)
    }
}
