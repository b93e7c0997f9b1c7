/*
 * Shows the disclaimer text as a list row: the binding is inflated without attaching it to its
 * parent, and each bind writes the data's text into the disclaimer view and tags that view for UI
 * tests.
 */
package com.valvinex.slots.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvinex.slots.screens.slots.items.UiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import databinding.DisclaimerBinding
import com.valvinex.R

class DisclaimerItem(
    override val data: DisclaimerData,
) : BindingItem<DisclaimerBinding>() {

    override val type = R.layout.disclaimer

    /**
     * The identifier is the layout resource id, so it is the same for every DisclaimerItem
     * instance.
     */
    override var identifier: Long = type.toLong()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = DisclaimerBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: DisclaimerBinding,
        payloads: List<Any>,
    ) {
        super.bindView(binding, payloads)
        with(binding.disclaimer) {
            text = data.text
            setViewTestTag(UiIdentifier.TextDisclaimer)
        }
    }
}
