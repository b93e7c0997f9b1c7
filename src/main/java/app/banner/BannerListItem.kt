/*
 * Shows a banner as a BindingItem. It inflates a BannerBinding, sets the data on bind and clears
 * the view on unbind, and it sets no click listeners.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BannerBinding
import adapter.BindingItem
import com.valvinex.R

class BannerListItem(
    override val data: BannerItemData,
) : BindingItem<BannerBinding>() {

    /**
     * Banners with the same uuid get the same identifier, but two different uuids can hash to the
     * same value.
     */
    override var identifier: Long = data.uuid.hashCode().toLong()

    override val type: Int
        get() = R.id.banner_list_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BannerBinding =
        BannerBinding.inflate(inflater, parent, false)

    override fun bindView(binding: BannerBinding, payloads: List<Any>) {
        binding.banner.setData(data.data)
    }

    override fun unbindView(binding: BannerBinding) {
        binding.banner.clear()
    }
}
