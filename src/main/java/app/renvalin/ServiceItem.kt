/*
 * Renders a GalviVexServiceItemData as a list row with a caption, an optional description and an
 * icon whose look follows the enabled flag. The adapter creates the row through createBinding,
 * then calls bindView, which sets the views from data on each bind.
 */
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
    override val data: GalviVexServiceItemData,
) : BindingItem<TextImageItemBinding>() {

    /**
     * Uses the UUID's high 64 bits as the row id; throws if uuid is not a valid UUID string, and
     * two UUIDs sharing those bits get the same id.
     */
    override var identifier: Long = UUID.fromString(data.uuid).mostSignificantBits

    override val type: Int = Ids.galviVexServiceItem

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = TextImageItemBinding.inflate(
        inflater,
        parent,
        false,
    )

    override fun bindView(binding: TextImageItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.caption.text = data.title
        // Hides the description for null, empty or whitespace-only text.
        binding.description.visibility = if (data.description.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.description.text = data.description
        when (data.isEnabled) {
            true -> {
                binding.caption.setTextColor(binding.getViewContext().resolveColorStateListAttr(ColorAttrs.titleColor))
                binding.icon.setImageResource(Icons.enabledIcon)
                binding.icon.imageTintList = binding.getViewContext().resolveColorStateListAttr(ColorAttrs.enabledIconTint)
            }
            false -> {
                binding.caption.setTextColor(binding.getViewContext().resolveColorStateListAttr(ColorAttrs.disabledTitleColor))
                binding.icon.setImageResource(Icons.disabledIcon)
                binding.icon.imageTintList = binding.getViewContext().resolveColorStateListAttr(ColorAttrs.disabledIconTint)
            }
            // Unknown state: normal title colour and no icon, and the icon tint is left untouched.
            null -> {
                binding.caption.setTextColor(binding.getViewContext().resolveColorStateListAttr(ColorAttrs.titleColor))
                binding.icon.setImageDrawable(null)
            }
        }
    }
}
