package app.home.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.MaterialButtonTwoBinding

class SecondaryButtonItem(
    item: SecondaryButtonItemDataSimple,
) : DataItem(item) {

    /**
     * Inflates without attaching to the parent; the list attaches the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MaterialButtonTwoBinding {
        return MaterialButtonTwoBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: MaterialButtonTwoBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // The binding root is the button, so the title is set on it directly.
        with(binding.root) {
            text = itemData.title
        }
    }
}
