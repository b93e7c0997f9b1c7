/*
 * Adapter delegate for PrimaryHeaderItemModel. It inflates a header binding and copies the title,
 * description, counter, resolved show-all label and click action into the header view. It then
 * tags the view for UI tests, and it clears the texts and click action when the view is recycled.
 */
package app.home.items

import app.binding2.PrimaryHeaderBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.components.extensions.viewContext
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

internal class PrimaryHeaderAdapterDelegate : AdapterDelegate<PrimaryHeaderItemModel, PrimaryHeaderBinding>() {
    override val itemClass: Class<*> = PrimaryHeaderItemModel::class.java

    override fun onBindWithPayloads(
        item: PrimaryHeaderItemModel,
        holder: PrimaryHeaderBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are forwarded, but bindItem ignores them, so each bind sets every header field.
        bindItem(item, holder, position, payloads)
    }

    fun bindItem(
        item: PrimaryHeaderItemModel,
        binding: PrimaryHeaderBinding,
        position: Int,
        payloadData: MutableList<Any>
    ) {
        with(binding.headerView) {
            title = item.itemData.text
            description = item.itemData.description
            showAllCounter = item.itemData.showAllCounter
            // showAllText in the data is a string resource id, which is turned into text with the
            // binding's context.
            showAllText = binding.viewContext.getString(item.itemData.showAllText)
            onShowAllClick = item.itemData.onShowAllClick
        }
        binding.headerView.setViewTestTag(CommonUiIdentifier.TextPrimaryHeader)
    }

    override fun onViewRecycled(holder: PrimaryHeaderBinding, position: Int) {
        unbind(holder, position)
    }

    fun unbind(binding: PrimaryHeaderBinding, position: Int) {
        binding.headerView.title = null
        binding.headerView.description = null
        // The counter and show-all label are left as they are, since the next bindItem overwrites
        // them. Clearing the click action stops a recycled header from calling the old item's
        // callback.
        binding.headerView.onShowAllClick = null
    }

    override fun onCreateViewHolder(parent: ViewGroup): PrimaryHeaderBinding {
        val inflater = LayoutInflater.from(parent.context)
        return PrimaryHeaderBinding.inflate(inflater, parent, false)
    }
}
