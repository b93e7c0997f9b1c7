package com.valvinex.cynoTro.screens.issue

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.fragment.navArgs
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.android.cynoTro.R
import binding2.CheckFieldsBinding
import com.valvinex.android.cynoTro.databinding.FragmentIssueCynoTroBinding
import com.valvinex.base.utils.collectIn
import com.valvinex.components.BaseFragment
import com.valvinex.components.dialogs.DatePickerDialog
import com.valvinex.components.extensions.checked
import com.valvinex.components.extensions.dateText
import com.valvinex.components.extensions.error
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.property
import com.valvinex.components.extensions.text
import com.valvinex.components.extensions.visible
import com.valvinex.components.extensions.visibleOrInvisible
import com.valvinex.components.utils.spans.linkSpan
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.compose.components.TabBar
import com.valvinex.uiComponents.compose.components.tabs
import com.valvinex.uiComponents.compose.theme.AppTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setSemantics
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.parameter.parametersOf
import spans.getSpannedString

class IssueCynoTroFragment : BaseFragment(R.layout.fragment_issue_vzr_policy), DatePickerDialog.OnDateSelectedListener, EventProvider {

    private val navArgs by navArgs<IssueCynoTroFragmentArgs>()
    /**
     * The view model is looked up under vzr_policy_graph. contractId and patientId are passed as
     * its parameters.
     */
    private val viewModel: IssueCynoTroViewModel by sharedGraphViewModel(R.id.vzr_policy_graph) { parametersOf(navArgs.contractId, navArgs.patientId) }

    override val binding: FragmentIssueCynoTroBinding by viewBinding(FragmentIssueCynoTroBinding::bind)

    override fun I0(savedInstanceState: Bundle?) {
        super.I0(savedInstanceState)
        viewModel.onScreenCreated()
    }

    override fun onBind(savedInstanceState: Bundle?): FragmentIssueCynoTroBinding = binding.apply {

        setupAppBar(appbar, title = getString(R.string.issue_vzr_policy_title))

        composeContainer.setContent {
            AppTheme {
                val selectedTabIndexState = remember { mutableIntStateOf(0) }
                val scope = rememberCoroutineScope()
                // The key never changes, so the collection starts once per composition. It runs in
                // the remembered scope, so it stops when the composable leaves the composition.
                LaunchedEffect(true) {
                    // The tab index is the beneficiary's ordinal. The tabs must be declared in the
                    // same order as CynoTroBeneficiary.entries.
                    viewModel.beneficiary.collectIn(scope) { beneficiary ->
                        selectedTabIndexState.intValue = beneficiary.ordinal
                    }
                }
                // Tab clicks go through entries[it]. A tab without a matching enum entry would
                // throw IndexOutOfBoundsException.
                TabBar(
                    tabs = tabs(selectedTabIndexState) {
                        tab(title(N1().getString(R.string.tab_myself)), {})
                        tab(title(N1().getString(R.string.tab_relative_or_friend)), {})
                    },
                    selectedTabIndexState = selectedTabIndexState,
                    onTabSelected = { viewModel.beneficiary.value = CynoTroBeneficiary.entries[it] }
                )
            }
        }

        bind(firstFieldRow.root) {
            visible = viewModel.viewType.map { it == ViewType.SelfPolicyExist }
        }

        bind(secondFieldRow.root) {
            visible = viewModel.viewType.map { it == ViewType.SelfPolicyProcessing }
        }

        bind(buttonsGroup) {
            visible = viewModel.viewType.map { it == ViewType.PolicyForm }
        }

        // Emits true only while every given flow emits true
        fun conjunction(flow: Flow<Boolean>, vararg flows: Flow<Boolean>): Flow<Boolean> =
            combine(listOf(flow) + flows.asList()) { values -> values.all { it } }

        // Both forms require the PolicyForm view type. The beneficiary then picks exactly one, so
        // the two forms are never shown together.
        val isPolicyForm = viewModel.viewType.map { it == ViewType.PolicyForm }
        val isMyself = viewModel.beneficiary.map { it == CynoTroBeneficiary.MYSELF }
        val isNotMyself = isMyself.map { !it }

        bindPolicyForm(
            policyFormBinding = policyFormSelf,
            person = viewModel.selfPerson,
            policyFormVisibility = conjunction(isPolicyForm, isMyself)
        )

        bindPolicyForm(
            policyFormBinding = policyFormRelativeOrFriend,
            person = viewModel.relativeOrFriendPerson,
            policyFormVisibility = conjunction(isPolicyForm, isNotMyself)
        )

        bind(issue) {
            text(viewModel.issueButtonText)
            onClick { viewModel.onIssueClick() }
        }

        bind(companyPays){
            // Hidden this way, the view keeps its space and the layout does not shift.
            visibleOrInvisible = viewModel.companyPays
        }

        bind(firstFieldRow.fine) {
            onClick { viewModel.onFineClick() }
        }

        issue.setSemantics(UiIdentifier.ButtonIssue)
        firstFieldRow.fine.setSemantics(UiIdentifier.ButtonView)
        companyPays.setSemantics(UiIdentifier.TextCompanyPays)
        firstFieldRow.fine.setSemantics(UiIdentifier.ButtonView)
    }

    override fun screenEvent(): KmmEventWithParams = ScreenView("vzr_appeal")

    private fun bindPolicyForm(
        policyFormBinding: CheckFieldsBinding,
        person: IssueCynoTroViewModel.PersonState,
        policyFormVisibility: Flow<Boolean>
    ): Unit = with(policyFormBinding) {

        bind(root) {
            visible = policyFormVisibility
        }

        bind(firstName) {
            text(firstName.input, person.firstName, true)
            error(person.firstNameError)
        }

        bind(lastName) {
            text(lastName.input, person.lastName, true)
            error(person.lastNameError)
        }

        bind(birthDate) {
            dateText(person.birthDate)
            error(person.birthDateError)

            onClick {
                hideKeyboard()
                DatePickerDialog.show(
                    childFragmentManager,
                    getString(R.string.birth_date_picker_title),
                    person.birthDate.value ?: viewModel.defaultBirthDate,
                    minDate = viewModel.minBirthDate,
                    maxDate = viewModel.maxBirthDate
                )
            }
        }

        bind(agreementCheck) {
            // The agreement text is rebuilt each time agreementLink emits. Both forms read the
            // same link.
            property(viewModel.agreementLink) { view, link ->
                view.text = resources.getSpannedString(
                    R.string.agreement_text,
                    linkSpan(getString(R.string.agreement_link_text), binding.root, link)
                )
            }

            visible = person.agreementVisible
            checked(person.agreementChecked, true)
            // Any non-empty error message marks the checkbox as in error. An empty message clears
            // it.
            error = person.agreementError.map { it.isNotEmpty() }
        }

        description.setSemantics(CommonUiIdentifier.TextSubtitle)

        firstName.setSemantics(UiIdentifier.InputFirstname)

        lastName.setSemantics(UiIdentifier.InputLastname)

        birthDate.setSemantics(UiIdentifier.InputBirthdate)

        agreementCheck.setSemantics(CommonUiIdentifier.Checkbox)

    }

    /**
     * The picked date goes to whichever person is selected when the result arrives. If the
     * beneficiary tab changes while the dialog is open, the other form gets the date.
     */
    override fun onDateSelected(date: Vb.m_2) {
        viewModel.selectedPerson.value.birthDate.value = date
    }
}
