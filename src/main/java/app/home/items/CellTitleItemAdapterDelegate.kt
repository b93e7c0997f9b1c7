package app.home.items

import app.binding2.TextViewBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.adapterdelegate.AdapterItem
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

internal class CellTitleItemAdapterDelegate : AdapterDelegate() {
    override val itemClass = CellTitleItemModel::class.java

    override fun onBindWithPayloads(
        item: AdapterItem,
        holder: ViewBinding,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The casts hold only while this delegate serves CellTitleItemModel with TextViewBinding
        // holders; anything else throws ClassCastException.
        bindItem(item as CellTitleItemModel, holder as TextViewBinding, position, payloads)
    }

    /**
     * Payloads are ignored, so every call rebinds the whole text.
     */
    fun bindItem(
        item: CellTitleItemModel,
        binding: TextViewBinding,
        position: Int,
        payloadData: MutableList<Any?>
    ) {
        binding.label.text = item.itemData.text
    }

    override fun onViewRecycled(holder: ViewBinding, position: Int) {
        unbind(holder as TextViewBinding, position)
    }

    fun unbind(binding: TextViewBinding, position: Int) {
        // Clears the text so a recycled view shows nothing stale.
        binding.label.text = null
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return TextViewBinding.inflate(inflater, parent, false)
    }
}
