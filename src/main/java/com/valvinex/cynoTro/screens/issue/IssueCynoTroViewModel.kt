package com.valvinex.cynoTro.screens.issue

import androidx.navigation.NavOptions
import kotlinx.datetime.LocalDate
import com.valvinex.ApiResult
import com.valvinex.ErrorCode
import com.valvinex.R
import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.today
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.SelfType
import com.valvinex.cynoTro.data.CynoTroRepository
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.environment.domain.models.VzrPurchasePolicy
import cynotro.events.AppealSubmitEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import navigation.cynotro.CynoTroDirections
import navigation.cynotro.CynoTroListDirections
import vzrdomain.BeneficiaryPolicyData

/**
 * The travel policy issue form: the user's own policy when there is one, else a form per
 * beneficiary (the user or a relative or friend) that requests a policy paid by the tied card or
 * by the company. A declined request opens the error screen.
 */
class IssueCynoTroViewModel(
    initialBeneficiary: CynoTroBeneficiary,
    private val source: NavSource,
    private val repository: CynoTroRepository,
    private val openFile: ExternalNavigator,
    userResourcesInMemoryApi: UserResourcesInMemoryApi,
) : BaseViewModel() {

    private val program = userResourcesInMemoryApi.features?.patient?.activeSlot?.program

    /** The company pays the policy: the patient accepts no offer and pays nothing. */
    private val isCompanyPaying = program?.vzrPurchasePolicy == VzrPurchasePolicy.COMPANY

    inner class PersonState {
        val firstName = MutableStateFlow("")
        val lastName = MutableStateFlow("")
        val birthDate = MutableStateFlow<LocalDate?>(null)
        val firstNameError = MutableStateFlow("")
        val lastNameError = MutableStateFlow("")
        val birthDateError = MutableStateFlow("")
        val agreementVisible: Flow<Boolean> = flowOf(!isCompanyPaying)
        val agreementChecked = MutableStateFlow(false)
        val agreementError = MutableStateFlow("")

        /** Marks each missing field; true when the form can be sent. */
        fun validate(): Boolean {
            val required = resources.getString(R.string.vzr_field_required)
            firstNameError.value = if (firstName.value.isBlank()) required else ""
            lastNameError.value = if (lastName.value.isBlank()) required else ""
            birthDateError.value = if (birthDate.value == null) required else ""
            agreementError.value = if (!isCompanyPaying && !agreementChecked.value) required else ""
            return listOf(firstNameError, lastNameError, birthDateError, agreementError).all { it.value.isEmpty() }
        }
    }

    val beneficiary = MutableStateFlow(initialBeneficiary)

    val selfPerson = PersonState()
    val relativeOrFriendPerson = PersonState()

    val selectedPerson = beneficiary
        .map { if (it == CynoTroBeneficiary.MYSELF) selfPerson else relativeOrFriendPerson }
        .stateIn(viewModelScope, SharingStarted.Eagerly, if (initialBeneficiary == CynoTroBeneficiary.MYSELF) selfPerson else relativeOrFriendPerson)

    private val ownPolicy = MutableStateFlow<BeneficiaryPolicyData?>(null)

    /** The user's own policy takes the place of the form; a relative always gets the form. */
    internal val viewType = combine(beneficiary, ownPolicy) { beneficiary, policy ->
        when {
            beneficiary != CynoTroBeneficiary.MYSELF || policy == null -> ViewType.PolicyForm
            policy.status == CynoTroStatus.REQUESTED -> ViewType.SelfPolicyProcessing
            else -> ViewType.SelfPolicyExist
        }
    }

    val companyPays: Flow<Boolean> = flowOf(isCompanyPaying)

    val issueButtonText: Flow<String> = flowOf(
        resources.getString(if (isCompanyPaying) R.string.vzr_issue else R.string.vzr_issue_and_pay)
    )

    val agreementLink: Flow<String> = flowOf(program?.vzrBuyUrl ?: "")

    val maxBirthDate: LocalDate = LocalDate.today()
    val minBirthDate: LocalDate = maxBirthDate.minus(DatePeriod(years = 100))
    val defaultBirthDate: LocalDate = maxBirthDate.minus(DatePeriod(years = 30))

    fun onScreenCreated() {
        viewModelScope.launch {
            (repository.getPolicies() as? ApiResult.Success)?.let { ownPolicy.value = it.data }
        }
    }

    /** Opens the user's own policy document. */
    fun onFineClick() {
        ownPolicy.value?.fileUrl?.nullIfBlank()?.let { openFile.open(it) }
    }

    fun onIssueClick() {
        val person = selectedPerson.value
        if (!person.validate()) return
        val who = beneficiary.value
        trackEvent(AppealSubmitEvent(if (who == CynoTroBeneficiary.MYSELF) SelfType.myself else SelfType.others, source))
        viewModelScope.launch {
            progressState.value = true
            val result = repository.updateBeneficiary(who, person.firstName.value.trim(), person.lastName.value.trim(), person.birthDate.value!!)
            progressState.value = false
            when (result) {
                is ApiResult.Success -> navigate(
                    CynoTroListDirections.cynoTroListAction(source),
                    NavOptions.Builder().setPopUpTo(R.id.vzr_policy_graph, true).build()
                )
                is ApiResult.Error -> {
                    val ageError = result.errors.firstOrNull { it.code == ErrorCode.invalid_age }
                    if (ageError != null) {
                        person.birthDateError.value = ageError.message
                    } else {
                        navigate(CynoTroDirections.errorAction(result.errors.firstOrNull()?.message ?: result.message, source))
                    }
                }
                else -> Unit
            }
        }
    }
}
