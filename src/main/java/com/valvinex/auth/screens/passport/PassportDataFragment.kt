/*
 * Collects the passport number, issuing authority and issue date and stores them in the
 * PassportViewModel shared across the passport graph. It follows the bio screen's pattern. Each
 * field is bound to a view-model input and error through a LifecycleBinding on the view lifecycle.
 * The date field opens a DatePickerDialog whose result returns through onDateSet. The accept
 * button calls submitPassportSerial. Unlike the bio screen, it keeps setupToolbar's default
 * navigation handling and does not override isScopeShownDirectly.
 */
package com.valvinex.auth.screens.passport

import android.os.Bundle
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentPassportDataBinding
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
import com.valvinex.utils.DigitsFilter
import kotlinx.datetime.LocalDate

class PassportDataFragment : BaseFragment(R.layout.fragment_passport_data), DatePickerDialog.OnDateSelectedListener {

    val binding by viewBinding(FragmentPassportDataBinding::bind)

    // Shared with the other passport screens through the navigation graph's back stack entry
    private val viewModel: PassportViewModel by sharedGraphViewModel(R.id.passport_graph)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(appBarLayout)

        number.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                // += builds a new array from the filters already set in the layout plus
                // DigitsFilter, so limits such as a maximum length are kept rather than replaced.
                input.filters += DigitsFilter()
                bindTextView(input, viewModel.passportNumberInput, isMultipleBinding = true)
                bindError(viewModel.passportNumberError)
            }

            // Only the number field requests the keyboard on focus.
            showKeyboardOnFocus(input)

            this.setViewTestTag(UiIdentifier.InputPassport)
        }

        issuedby.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                bindTextView(input, viewModel.passportIssuerInput, isMultipleBinding = true)
                bindError(viewModel.passportIssuerError)
            }

            this.setViewTestTag(UiIdentifier.InputPassportRegion)
        }

        date.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                bindDate(viewModel.passportIssueDateInput)
                bindError(viewModel.passportIssueDateError)
                onClick { showIssueDatePicker() }
            }

            this.setViewTestTag(UiIdentifier.InputPassportDate)
        }

        accept.run {
            LifecycleBinding(this, viewLifecycleOwner).run {
                onClick { submitPassport() }
            }

            this.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }

        // Only this screen tags its title text for tests.
        labelText.setViewTestTag(CommonUiIdentifier.TextTitle)
    }

    private fun showIssueDatePicker() {
        clearBackStackHistory()

        // Unlike the birth date picker, it passes only the current value, with no view-model
        // defaults.
        DatePickerDialog.show(
            childFragmentManager,
            getString(R.string.passport_issue_date_title),
            viewModel.passportIssueDateInput.value
        )
    }

    /**
     * Stored in passportIssueDateInput, which bindDate shows and submitPassportSerial can read
     * from the shared view model.
     */
    override fun onDateSet(date: LocalDate) {
        viewModel.passportIssueDateInput.value = date
    }

    private fun submitPassport() {
        viewModel.submitPassportSerial()
    }
}
