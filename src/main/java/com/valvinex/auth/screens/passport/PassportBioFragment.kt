/*
 * Collects the surname, first name, middle name and birth date for the passport flow and stores
 * them in the PassportViewModel shared across the passport graph. Each field is tied to a
 * view-model input, and most also to an error value, through a LifecycleBinding created with
 * viewLifecycleOwner. Tapping the birth date field opens a DatePickerDialog. The picked date comes
 * back through onDateSet and is written into birthDateInput, which the field's bindDate displays.
 * The accept button only calls submitFullName, leaving any further handling to the view model.
 */
package com.valvinex.auth.screens.passport

import android.os.Bundle
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentPassportBioBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.dialogs.DatePickerDialog
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindDate
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.datetime.LocalDate

class PassportBioFragment : BaseFragment(R.layout.fragment_passport_bio), DatePickerDialog.OnDateSelectedListener {

    val binding by viewBinding(FragmentPassportBioBinding::bind)

    // Shared with the other passport screens through the navigation graph's back stack entry
    private val viewModel: PassportViewModel by sharedGraphViewModel(R.id.passport_graph)

    override fun isScopeShownDirectly() = true

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        // Passes null for the navigation click, unlike the passport data screen, which keeps the
        // default.
        setupToolbar(appBarLayout, onNavigationClick = null)

        lastname.run {
            // Scoped to viewLifecycleOwner, so the binding lives as long as this view rather than
            // the whole fragment.
            LifecycleBinding(this, viewLifecycleOwner).run {
                bindTextView(input, viewModel.lastNameInput, isMultipleBinding = true)
                bindError(viewModel.lastNameError)
            }

            // Only this first field requests the keyboard on focus.
            showKeyboardOnFocus(input)

            this.setViewTestTag(UiIdentifier.InputLastname)
        }

        name.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                bindTextView(input, viewModel.firstNameInput, isMultipleBinding = true)
                bindError(viewModel.firstNameError)
            }

            this.setViewTestTag(UiIdentifier.InputFirstname)
        }

        // Middle name gets no bindError, so this screen shows no validation message for it.
        middlename.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                bindTextView(input, viewModel.middleNameInput, isMultipleBinding = true)
            }

            this.setViewTestTag(UiIdentifier.InputMiddlename)
        }

        birthDate.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                bindDate(viewModel.birthDateInput)
                bindError(viewModel.birthDateError)
                // The date is never typed. It is chosen in the picker and written back through
                // onDateSet.
                onClick { showBirthDatePicker() }
            }

            this.setViewTestTag(UiIdentifier.InputBirthDate)
        }

        accept.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                onClick { submitBio() }
            }

            this.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
    }

    private fun showBirthDatePicker() {
        clearBackStackHistory()

        // Passes the current birthDateInput value so a reopened picker starts from the last
        // choice, plus the two defaults the view model supplies.
        DatePickerDialog.show(
            childFragmentManager,
            getString(R.string.passport_birth_date_title),
            viewModel.birthDateInput.value, viewModel.birthDateDefault, viewModel.issueDateDefault
        )
    }

    /**
     * Writing birthDateInput is enough: bindDate above shows the new value, and submitFullName
     * reads it from the same view model.
     */
    override fun onDateSet(date: LocalDate) {
        viewModel.birthDateInput.value = date
    }

    private fun submitBio() {
        viewModel.submitFullName()
    }
}
