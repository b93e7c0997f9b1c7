/*
 * Builds the screen where the user issues a policy either for themselves or for a relative or
 * friend. The fragment only wires views to flows and callbacks of a view model that is shared
 * across the navigation graph. A Compose tab row reads and writes the view model's beneficiary,
 * and the view type picks which of three layouts is shown. Two person forms share one binding
 * helper, and only the one matching the current beneficiary is visible. Birth dates are picked in
 * a DatePickerDialog, and the chosen date returns through onDateSet into the currently selected
 * person.
 */
package com.valvinex.cynoTro.screens.issue

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.navigation.fragment.navArgs
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.android.cynoTro.R
import binding2.CheckFieldsBinding
import com.valvinex.android.cynoTro.databinding.FragmentIssueCynoTroBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.dialogs.DatePickerDialog
import kotlinx.datetime.LocalDate
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindChecked
import com.valvinex.components.extensions.bindDate
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.extensions.visibility
import com.valvinex.components.extensions.visibilityInvisible
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.components.utils.spans.verifiableSpan
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.compose.components.BdTabsRow
import com.valvinex.uiComponents.compose.components.collectTabs
import com.valvinex.uiComponents.compose.theme.BdTheme as AppTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.parameter.parametersOf
import text.spans

class IssueCynoTroFragment : BaseFragment(R.layout.fragment_issue_vzr_policy), DatePickerDialog.OnDateSelectedListener, EventProvider {

    private val navArgs by navArgs<IssueCynoTroFragmentArgs>()
    /**
     * The view model is scoped to vzr_policy_graph, so other destinations in that graph get the
     * same instance. The nav args beneficiary and source are passed to it as creation parameters.
     */
    private val viewModel: IssueCynoTroViewModel by sharedGraphViewModel(R.id.vzr_policy_graph) { parametersOf(navArgs.beneficiary, navArgs.source) }

    val binding: FragmentIssueCynoTroBinding by viewBinding(FragmentIssueCynoTroBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs from onCreate, so it happens once per fragment instance and not again when
        // only the view is recreated.
        viewModel.onScreenCreated()
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentIssueCynoTroBinding = binding.apply {

        setupToolbar(appbar, title = getString(R.string.issue_vzr_policy_title))

        composeContainer.setContent {
            AppTheme {
                // The index starts at 0 and is corrected once the beneficiary flow emits.
                val selectedTabIndexState = remember { mutableIntStateOf(0) }
                // A constant key starts the collector once when this composable enters
                // composition, and recomposition does not restart it.
                LaunchedEffect(true) {
                    // The tab index is the beneficiary's ordinal. The tabs must be declared in the
                    // same order as CynoTroBeneficiary.entries.
                    viewModel.beneficiary.collect { beneficiary ->
                        selectedTabIndexState.intValue = beneficiary.ordinal
                    }
                }
                // Tab selection is driven by view model state. For example, tapping index 1 sets
                // beneficiary to entries[1], and the collector above then writes that entry's
                // ordinal, 1, back into the selected index.
                BdTabsRow(
                    tabs = collectTabs(selectedTabIndexState) {
                        tab(textTitle(getString(R.string.tab_myself)), {})
                        tab(textTitle(getString(R.string.tab_relative_or_friend)), {})
                    },
                    selectedTabIndexState = selectedTabIndexState,
                    onTabClicked = { viewModel.beneficiary.value = CynoTroBeneficiary.entries[it] }
                )
            }
        }

        // Each of these three views is visible only when viewType equals one specific value.
        with(LifecycleBinding(firstFieldRow.root, viewLifecycleOwner)) {
            visibility(viewModel.viewType.map { it == ViewType.SelfPolicyExist })
        }

        with(LifecycleBinding(secondFieldRow.root, viewLifecycleOwner)) {
            visibility(viewModel.viewType.map { it == ViewType.SelfPolicyProcessing })
        }

        with(LifecycleBinding(issue, viewLifecycleOwner)) {
            visibility(viewModel.viewType.map { it == ViewType.PolicyForm })
        }

        // Emits true only while every given flow emits true
        fun conjunction(flow: Flow<Boolean>, vararg flows: Flow<Boolean>): Flow<Boolean> =
            combine(listOf(flow) + flows.asList()) { values -> values.all { it } }

        // isNotMyself is derived from isMyself, so the two forms below can never both be visible.
        // With PolicyForm and MYSELF, the self form gets true and the other form gets false.
        // Because combine waits for every source to emit once, neither form shows until both
        // viewType and beneficiary have emitted.
        val isPolicyForm = viewModel.viewType.map { it == ViewType.PolicyForm }
        val isMyself = viewModel.beneficiary.map { it == CynoTroBeneficiary.MYSELF }
        val isNotMyself = isMyself.map { !it }

        // Each form is bound to its own PersonState, so its fields read and write only that
        // person's flows.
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

        // The button's label and its click handling both come from the view model.
        with(LifecycleBinding(issue, viewLifecycleOwner)) {
            bindText(viewModel.issueButtonText)
            onClick { viewModel.onIssueClick() }
        }

        with(LifecycleBinding(companyPays, viewLifecycleOwner)) {
            visibilityInvisible(viewModel.companyPays)
        }

        with(LifecycleBinding(firstFieldRow.fine, viewLifecycleOwner)) {
            onClick { viewModel.onFineClick() }
        }

        // Test tags let UI tests locate these views.
        issue.setViewTestTag(UiIdentifier.ButtonIssue)
        firstFieldRow.fine.setViewTestTag(UiIdentifier.ButtonView)
        companyPays.setViewTestTag(UiIdentifier.TextCompanyPays)
        firstFieldRow.fine.setViewTestTag(UiIdentifier.ButtonView)
    }

    /**
     * This is the screen-view analytics event reported for this screen.
     */
    override fun getEvent(): KmmEventWithParams = ScreenView("vzr_appeal")

    /**
     * Binds one person form to a PersonState: its visibility, its name and birth date fields with
     * their errors, and its agreement checkbox. The caller supplies the visibility flow.
     */
    private fun bindPolicyForm(
        policyFormBinding: CheckFieldsBinding,
        person: IssueCynoTroViewModel.PersonState,
        policyFormVisibility: Flow<Boolean>
    ): Unit = with(policyFormBinding) {

        with(LifecycleBinding(root, viewLifecycleOwner)) {
            visibility(policyFormVisibility)
        }

        with(LifecycleBinding(firstName, viewLifecycleOwner)) {
            bindTextView(firstName.input, person.firstName, true)
            bindError(person.firstNameError)
        }

        with(LifecycleBinding(lastName, viewLifecycleOwner)) {
            bindTextView(lastName.input, person.lastName, true)
            bindError(person.lastNameError)
        }

        with(LifecycleBinding(birthDate, viewLifecycleOwner)) {
            bindDate(person.birthDate)
            bindError(person.birthDateError)

            // The picker opens on the person's current birth date, or on the view model's default
            // when none is set yet. It is limited to the view model's min and max birth dates. The
            // chosen date comes back through onDateSet.
            onClick {
                clearBackStackHistory()
                DatePickerDialog.show(
                    childFragmentManager,
                    getString(R.string.birth_date_picker_title),
                    person.birthDate.value ?: viewModel.defaultBirthDate,
                    minValue = viewModel.minBirthDate,
                    maxValue = viewModel.maxBirthDate
                )
            }
        }

        with(LifecycleBinding(agreementCheck, viewLifecycleOwner)) {
            // The checkbox text is rebuilt each time the agreement link emits, so the clickable
            // span always points to the latest link.
            viewModel.agreementLink.collectOnStarted(viewLifecycleOwner) { link ->
                agreementCheck.text = resources.spans(
                    R.string.agreement_text,
                    getString(R.string.agreement_link_text).verifiableSpan(binding.root, link)
                )
            }

            visibility(person.agreementVisible)
            bindChecked(person.agreementChecked, true)
            // The error is carried as text, and any non-empty text marks the checkbox as in error.
            bindError(person.agreementError.map { it.isNotEmpty() })
        }

        // These are the test tags for the form's views.
        description.setViewTestTag(CommonUiIdentifier.TextSubtitle)

        firstName.setViewTestTag(UiIdentifier.InputFirstname)

        lastName.setViewTestTag(UiIdentifier.InputLastname)

        birthDate.setViewTestTag(UiIdentifier.InputBirthdate)

        agreementCheck.setViewTestTag(CommonUiIdentifier.Checkbox)

    }

    /**
     * The date goes to the person the view model reports as selected, not to a form passed in.
     * bindDate on that person's birthDate then shows it.
     */
    override fun onDateSet(date: LocalDate) {
        viewModel.selectedPerson.value.birthDate.value = date
    }
}
