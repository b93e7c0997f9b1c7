package bannerhook

import adapter.BindingItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerListItem
import app.databinding.BannerBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.valvinex.banners.view.BannerClickType
import com.valvinex.banners.view.BannerView
import holders.ViewBindingHolder

/**
 * Hands a banner row's clicks to onClick with the row's item and what was clicked: the banner
 * itself, its action button or its close button.
 */
internal class BannerClickHook(
    private val onClick: (BannerListItem, BannerClickType) -> Unit,
) : CustomEventHook<BindingItem<*>>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
        ((viewHolder as? ViewBindingHolder<*>)?.binding as? BannerBinding)?.banner

    override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
        fun click(type: BannerClickType) {
            (FastAdapter.getHolderAdapterItem<BindingItem<*>>(viewHolder) as? BannerListItem)?.let { onClick(it, type) }
        }
        (view as BannerView).apply {
            setOnBannerlickListener { click(BannerClickType.BANNER) }
            setOnActionClickListener { click(BannerClickType.ACTION) }
            setOnCloseClickListener { click(BannerClickType.CLOSE) }
        }
    }
}
