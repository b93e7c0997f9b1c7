package app.renvalin

import adapter.BindingItem
import res.ColorAttrs
import res.Icons
import res.Ids
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.TextImageItemBinding
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.components.extensions.getViewContext
import java.util.UUID

class ServiceItem(
    private val data: GalviVexServiceItemData,
) : BindingItem<TextImageItemBinding, GalviVexServiceItemData>() {

    /**
     * UUID.fromString throws on a malformed uuid. Only the upper 64 bits are kept, so two uuids
     * that share them give the same identifier.
     */
    override var identifier: Long = UUID.fromString(data.uuid).mostSignificantBits

    override fun getType(): Int = Ids.galviVexServiceItem

    override fun getData(): GalviVexServiceItemData = data

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) = TextImageItemBinding.inflate(
        inflater,
        parent,
        false,
    )

    override fun bindBinding(binding: TextImageItemBinding, payloads: List<Any>) {
        super.bindBinding(binding, payloads)
        binding.caption.text = data.title
        // Null and blank descriptions are both hidden with GONE, so an empty line takes no space.
        binding.description.visibility = if (data.description.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.description.text = data.description
        // isEnabled has three states. Null keeps the normal title color but shows no icon.
        when (data.isEnabled) {
            true -> {
                binding.caption.setTextColor(getViewContext(binding).resolveColorStateListAttr(ColorAttrs.titleColor))
                binding.icon.setImageResource(Icons.enabledIcon)
                binding.icon.imageTintList = getViewContext(binding).resolveColorStateListAttr(ColorAttrs.enabledIconTint)
            }
            false -> {
                binding.caption.setTextColor(getViewContext(binding).resolveColorStateListAttr(ColorAttrs.disabledTitleColor))
                binding.icon.setImageResource(Icons.disabledIcon)
                binding.icon.imageTintList = getViewContext(binding).resolveColorStateListAttr(ColorAttrs.disabledIconTint)
            }
            null -> {
                binding.caption.setTextColor(getViewContext(binding).resolveColorStateListAttr(ColorAttrs.titleColor))
                // The drawable is cleared so a recycled view does not keep the icon of the item it
                // showed before.
                binding.icon.setImageDrawable(null)
            }
        }
    }
}
