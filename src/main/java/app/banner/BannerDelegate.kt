/*
 * Renders banner items into inflated BannerBinding views and reports clicks through
 * onBannerClicked with the item's data and a click type. Data reaches the view only through
 * onBindWithPayloads, which first calls onBind to set the three listeners and then passes the
 * banner data to the view. Detaching removes the listeners, and recycling clears the view, so a
 * reused view holds no earlier banner.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BannerBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.banners.view.BannerClickType

internal class BannerDelegate(
    private val onBannerClicked: (BannerItemData, BannerClickType) -> Unit,
) : AdapterDelegate<BannerAdapterItem, BannerBinding>() {

    override val itemClass: Class<*> = BannerAdapterItem::class.java

    override fun onBind(item: BannerAdapterItem, binding: BannerBinding, position: Int) {
        val banner = binding.banner
        // The listeners capture this item, so they are set on every bind and attach and cleared
        // on detach. A recycled view then never reports a previous banner.
        banner.setOnBannerlickListener { onBannerClicked(item.id, BannerClickType.BANNER) }
        banner.setOnActionClickListener { onBannerClicked(item.id, BannerClickType.ACTION) }
        banner.setOnCloseClickListener { onBannerClicked(item.id, BannerClickType.CLOSE) }
    }

    override fun onBindWithPayloads(
        item: BannerAdapterItem,
        binding: BannerBinding,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        onBind(item, binding, position)
        // This runs after onBind, so the listeners are in place before the new data is shown.
        binding.banner.setData(item.id.data)
    }

    override fun onViewDetached(binding: BannerBinding, position: Int) {
        val banner = binding.banner
        banner.setOnBannerlickListener(null)
        banner.setOnActionClickListener(null)
        banner.setOnCloseClickListener(null)
    }

    override fun onViewRecycled(binding: BannerBinding, position: Int) {
        // Clearing the view on recycle means the next item bound to it starts from an empty
        // banner.
        binding.banner.clear()
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BannerBinding =
        BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
