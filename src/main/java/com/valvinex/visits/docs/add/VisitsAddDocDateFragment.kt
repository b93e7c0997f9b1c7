/*
 * Lets the user pick a document date. The date button shows flowViewModel.formattedDate and opens
 * a DatePickerDialog that starts at the current dateState. A chosen date comes back through
 * onDateSet into dateState. The next button hands control to dateScreen.onDateButtonClick, and all
 * state sits in the shared flowViewModel from the base fragment.
 */
package com.valvinex.visits.docs.add

import android.os.Bundle
import android.view.View
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocDateBinding
import com.valvinex.components.dialogs.DatePickerDialog
import com.valvinex.components.extensions.LifecycleBinding as ViewLifecycleBinding
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment
import kotlinx.datetime.LocalDate

/**
 * Экран выбора даты при добавлении документа.
 */
internal class VisitsAddDocDateFragment :
    VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_date), DatePickerDialog.OnDateSelectedListener {

    private val bindingProperty = viewBindingProperty(FragmentVisitsAddDocDateBinding::bind)
    private val binding: FragmentVisitsAddDocDateBinding by bindingProperty

    override fun createBinding(savedInstanceState: Bundle?): FragmentVisitsAddDocDateBinding {
        // Reads the delegated binding once into a local, so every view below comes from the same
        // instance.
        val binding = binding
        // The text binding and the click handler are both tied to viewLifecycleOwner, so they
        // follow this view instance and not the fragment itself.
        ViewLifecycleBinding(binding.buttonDate, viewLifecycleOwner).apply {
            bindText(flowViewModel.formattedDate)
            onClick { showDatePicker(it) }
        }
        ViewLifecycleBinding(binding.buttonNext, viewLifecycleOwner).apply {
            onClick { onNextClick(it) }
        }
        // Test tags map each view to a shared UI identifier that UI tests use to find it.
        binding.heading.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.buttonDate.setViewTestTag(CommonUiIdentifier.TextDatetime)
        binding.buttonNext.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding
    }

    private fun showDatePicker(view: View) {
        // The dialog is attached to childFragmentManager with an empty tag and opens at
        // dateState.value, which is the date last stored by onDateSet.
        DatePickerDialog.show(
            childFragmentManager, "",
            flowViewModel.dateState.value
        )
    }

    private fun onNextClick(view: View) = flowViewModel.dateScreen.onDateButtonClick()

    override fun onDateSet(date: LocalDate) {
        // Writing to dateState is the only way the picked date leaves this screen; the date
        // button's text is read from formattedDate, not set here.
        flowViewModel.dateState.value = date
    }
}
