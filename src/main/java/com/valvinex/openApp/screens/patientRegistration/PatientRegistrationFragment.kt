/*
 * Runs the patient registration screen, linking surname, first name, middle name and birth date
 * fields and a consent block to PatientRegistrationViewModel. Each binding is tied to
 * viewLifecycleOwner, so it only lives as long as the fragment's view. Edits flow into the view
 * model's inputs, and its error and state flows flow back to the views. Birth date is never typed:
 * a tap opens a DatePickerDialog, whose result comes back through onDateSet. Submitting goes
 * through viewModel.proceed, from either the proceed button or the keyboard's done action on the
 * surname field.
 */
package com.valvinex.openApp.screens.patientRegistration

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.datetime.LocalDate
import auth.fragments.AuthKmmFragment
import com.valvinex.android.openApp.R
import com.valvinex.android.openApp.databinding.FragmentPatientRegistrationBinding
import com.valvinex.auth.screens.patientRegistration.UiIdentifier
import com.valvinex.base.domain.actions.collectActionsInOwner
import com.valvinex.components.dialogs.DatePickerDialog
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindDate
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindMaxLength
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.restrictCharacters
import com.valvinex.components.extensions.scrollToNearestFocusable
import com.valvinex.components.extensions.bindImeActionToInput
import com.valvinex.components.extensions.onClick
import androidx.lifecycle.lifecycleScope
import android.view.inputmethod.EditorInfo
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import consent.ui.ConsentView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PatientRegistrationFragment : AuthKmmFragment(R.layout.fragment_patient_registration),
    DatePickerDialog.OnDateSelectedListener {

    private val viewModel: PatientRegistrationViewModel by viewModel()
    val binding: FragmentPatientRegistrationBinding by viewBindingProperty(FragmentPatientRegistrationBinding::bind)

    /**
     * Wires the binding through apply, so every block below runs on the same binding before it is
     * returned.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentPatientRegistrationBinding = binding.apply {
        setupToolbar(
            appBarLayout,
            R.menu.patient_registration,
            onMenuItemClick = mapOf(R.id.action_support to ::onMenuItemClick)
        )

        LifecycleBinding(lastname, viewLifecycleOwner).run {
            bindTextView(lastname.input, viewModel.surnameInput, true)
            bindError(viewModel.surnameError)
            restrictCharacters(viewModel.surnameRegex)
            bindMaxLength(viewModel.surnameMaxLength)
            // Only the surname field gets this done-key handler, so from there the keyboard
            // submits the whole form just like the proceed button.
            bindImeActionToInput(EditorInfo.IME_ACTION_DONE, viewModel::proceed)
        }
        LifecycleBinding(name, viewLifecycleOwner).run {
            bindTextView(name.input, viewModel.nameInput, true)
            bindError(viewModel.nameError)
            restrictCharacters(viewModel.nameRegex)
            bindMaxLength(viewModel.nameMaxLength)
        }
        // Unlike the surname and first name fields, the middle name has no bindError call, so no
        // validation error is ever displayed for it here.
        LifecycleBinding(middlename, viewLifecycleOwner).run {
            bindTextView(middlename.input, viewModel.middleNameInput, true)
            restrictCharacters(viewModel.middleNameRegex)
            bindMaxLength(viewModel.middleNameMaxLength)
        }
        LifecycleBinding(birthDate, viewLifecycleOwner).run {
            bindDate(viewModel.birthDateInput)
            bindError(viewModel.birthDateError)
            onClick(::onBirthDateClick)
        }

        consentComposeView.setContent {
            BdTheme {
                // Starts as null, so ConsentView first gets no documents until the flow emits.
                val legalDocuments by viewModel.legalDocuments.collectAsState(null)
                // The consent view gets agreeToTerms twice: once as collected state for reading
                // and once as the source object itself.
                ConsentView(
                    modifier = Modifier.fillMaxWidth(),
                    isConsentAcceptedState = viewModel.agreeToTerms.collectAsState(),
                    isConsentAccepted = viewModel.agreeToTerms,
                    isConsentErrorState = viewModel.agreeErrorVisible.collectAsState(false),
                    consent = legalDocuments,
                    onUrlClicked = viewModel::openUrl,
                )
            }
        }

        // Scroll to the consent block when the agreement error is shown
        viewModel.actionState.collectActionsInOwner(viewLifecycleOwner) { action ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The action's value is ignored, so every emitted action causes this check.
                // first() takes the error visibility as it is at that moment. When it is false,
                // the predicate below matches no view.
                val showError = viewModel.agreeErrorVisible.first()
                scrollView.scrollToNearestFocusable { view ->
                    view == consentComposeView && showError
                }
            }
        }

        // Tapping this button and pressing done on the surname field both reach viewModel.proceed.
        LifecycleBinding(proceed, viewLifecycleOwner).onClick(::onProceedClick)

        // TestTags
        title.setViewTestTag(CommonUiIdentifier.TextTitle)
        // These tags give tests stable identifiers for each input and the submit button.
        lastname.setViewTestTag(UiIdentifier.InputLastname)
        name.setViewTestTag(UiIdentifier.InputFirstname)
        middlename.setViewTestTag(UiIdentifier.InputMiddlename)
        birthDate.setViewTestTag(UiIdentifier.InputBirthDate)
        proceed.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    /**
     * OnDateSelectedListener
     */

    override fun onDateSet(date: LocalDate) {
        // This feeds the same birthDateInput that bindDate watches, so the chosen date goes back
        // into the field.
        viewModel.birthDateInput.value = date
    }

    /**
     * Functions
     */

    private fun onMenuItemClick(item: MenuItem): Unit = viewModel.callSupport()

    /**
     * If no date has been chosen yet, the picker opens at defaultBirthDate; otherwise it opens at
     * the current value. In both cases the choice is limited to the range from minBirthDate to
     * maxBirthDate.
     */
    private fun onBirthDateClick(view: View) {
        clearBackStackHistory()
        DatePickerDialog.show(
            childFragmentManager,
            getString(R.string.birth_date),
            viewModel.birthDateInput.value ?: viewModel.defaultBirthDate,
            viewModel.minBirthDate,
            viewModel.maxBirthDate,
        )
    }

    private fun onProceedClick(view: View) {
        viewModel.proceed()
    }
}
