/*
 * Bottom-sheet dialog that shows a franchise value and service name from its navigation arguments
 * and closes when its button is tapped. onCreateView inflates the binding and fills both text
 * views, then onViewCreated wires the button using that same binding.
 */
package com.valvinex.franchise.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.valvinex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding2.ButtonThreeTextBinding

class FranchiseInfoDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ButtonThreeTextBinding

    private val args: FranchiseInfoDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ButtonThreeTextBinding.inflate(inflater, container, false)
        // The integer value is formatted into the franchise_value string resource rather than
        // shown raw.
        binding.tertiaryTextView.text =
            requireContext().getString(R.string.franchise_value, args.value)
        binding.primaryTextView.text = args.service
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener { dismiss() }
    }
}
