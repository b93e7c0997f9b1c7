/*
 * Adapter delegate for CellTitleItemModel entries. It inflates a single-text binding, puts the
 * model's title into its label on bind and clears that label when the view is recycled.
 */
package app.home.items

import app.binding2.TextViewBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.adapterdelegate.AdapterItem
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

internal class CellTitleItemAdapterDelegate : AdapterDelegate<CellTitleItemModel, TextViewBinding>() {
    override val itemClass: Class<*> = CellTitleItemModel::class.java

    override fun onBindWithPayloads(
        item: CellTitleItemModel,
        holder: TextViewBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are passed along, but bindItem does not read them, so every bind rewrites the
        // label.
        bindItem(item, holder, position, payloads)
    }

    fun bindItem(
        item: CellTitleItemModel,
        binding: TextViewBinding,
        position: Int,
        payloadData: MutableList<Any>
    ) {
        binding.label.text = item.itemData.title
    }

    override fun onViewRecycled(holder: TextViewBinding, position: Int) {
        unbind(holder, position)
    }

    fun unbind(binding: TextViewBinding, position: Int) {
        // Clearing on recycle keeps a pooled view from showing an old title before it is bound
        // again.
        binding.label.text = null
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return TextViewBinding.inflate(inflater, parent, false)
    }
}
