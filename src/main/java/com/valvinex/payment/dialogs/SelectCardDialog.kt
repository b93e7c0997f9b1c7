/*
 * Shows a bottom sheet that offers the saved card or a new card. The view model receives the
 * navigation arguments as a Koin parameter. The view model's card flow fills the card row while
 * the view is resumed. Tapping the card row records true and tapping the new card button records
 * false through setPaymentEnabled, and either tap then closes the sheet.
 */
package com.valvinex.payment.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.utils.extensions.collectWhenResumed
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.SelectCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.payment.ui.getCardIcon
import app.payment.ui.getMaskedCardNumber

class SelectCardDialog : BottomSheetDialogFragment() {

    private val navArgs: SelectCardDialogArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use in onViewCreated, after the
     * fragment's arguments exist.
     */
    private val viewModel: SelectCardViewModel by viewModel { parametersOf(navArgs) }
    private lateinit var binding: SelectCardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = SelectCardBinding.inflate(layoutInflater, container, false).let {
        // Set before onViewCreated runs; any earlier use of binding throws because it is lateinit.
        binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.cards.collectWhenResumed(viewLifecycleOwner) { card ->
            binding.card.cardNumber.setText(card?.getMaskedCardNumber(requireContext()).orEmpty())
            // A null card leaves the number empty and gives no drawable, which hides the icon
            // below.
            val drawable = card?.getCardIcon(resources, requireContext().theme)
            binding.card.icon.isVisible = drawable != null
            binding.card.icon.setImageDrawable(drawable)
        }

        LifecycleBinding(binding.card.root, viewLifecycleOwner).onClick {
            viewModel.setPaymentEnabled(true)
            // The choice is recorded before dismiss, so it is already stored when the sheet
            // closes.
            dismiss()
        }

        LifecycleBinding(binding.newCard, viewLifecycleOwner).onClick {
            viewModel.setPaymentEnabled(false)
            dismiss()
        }
    }

}
