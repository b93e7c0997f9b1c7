package com.valvinex.norveTro.screens

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.FlowController
import com.valvinex.arch.LoadingState
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.AppointmentType
import com.valvinex.norveTro.domain.CloseNorveTroFlow
import com.valvinex.norveTro.domain.KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroStateHolder
import com.valvinex.norveTro.domain.SummaryNavigator
import com.valvinex.norveTro.domain.TelemedFlowType
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.utils.extensions.formatCurrency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import norvetro.navigation.VisitStringRes
import app.visit.ui.DateTimeUi
import app.visit.ui.Destination
import app.visit.ui.PatientUi
import summaryui.Recommendation
import app.visit.ui.SummaryUi
import app.visit.ui.SurchargeUi
import norvetro.summary.NorveTroSummary
import kotlin.math.ceil

class SummaryViewModel(
    private val norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val closeNorveTroFlow: CloseNorveTroFlow,
    asyncExecutor: FlowController,
    private val summaryNavigator: SummaryNavigator,
) : BaseViewModel() {

    /**
     * Seeded from the form data. The init block below writes each change back, so the form data
     * follows edits made through the OnlineClinic destination.
     */
    private val communicationMethod = MutableStateFlow(norveTroStateHolder.formData.slotConfirmCommunicationMethod)

    // Keeps the form data in sync with the selected communication method.
    init {
        viewModelScope.launch {
            communicationMethod.collect { method ->
                norveTroStateHolder.formData.slotConfirmCommunicationMethod = method
            }
        }
    }

    override val loadingState: MutableStateFlow<LoadingState> = asyncExecutor.loadingState

    private fun buildRecommendation(
        summary: NorveTroSummary,
        storeState: KmmNorveTroStateHolder.StoreState
    ): Recommendation {
        // A doctor on the selected slot takes precedence. Otherwise the appointment type picks
        // between offline and online recommendations by specialty.
        return storeState.slot?.fullDoctor?.let { doc ->
            Recommendation.Clinic(
                avatarUrl = doc.photo,
                name = doc.fullName,
                specialty = summary.specialty.name,
            )
        } ?: if (summary.appointmentType == AppointmentType.offline_recommendation) {
            Recommendation.Offline(summary.specialty.name)
        } else {
            Recommendation.Online(summary.specialty.name)
        }
    }

    private fun onSurchargeClicked(src: String) {
        summaryNavigator.onSurchargeInfoClicked(src)
    }

    fun getSubheading() = summaryNavigator.title

    @Suppress("CyclomaticComplexMethod")
    fun buildScreenData(): SummaryUi {
        val s = norveTroStateHolder.formData
        val store = kmmNorveTroStateHolder.state

        // Either signal is enough to count as online.
        val isOnline = s.isTelemedSlot || s.telemedFlowType == TelemedFlowType.ONLINE

        val modelClinic = store.clinic

        val storeSlot = store.slot

        val address = s.address.nullIfBlank()
        val storePatient = kmmNorveTroStateHolder.patient

        // Because this when is an expression, it must cover every relation type. A new type needs
        // a string here.
        val patientNameTitle = dataSource.getString(
            when (storePatient.relationType) {
                FamilyPerson.RelationType.SELF_PATIENT -> VisitStringRes.summary_patient_self
                FamilyPerson.RelationType.CHILD -> VisitStringRes.summary_patient_child
            }
        )

        val patientUi = PatientUi(
            avatarUrl = storePatient.avatarUrl,
            relation = patientNameTitle,
            name = storePatient.fullName,
        )

        val recommendation = buildRecommendation(s, store)

        val dateTime = DateTimeUi(intDateHint = s.intDateTimeHint, dateTime = s.intDateTime)

        // Branch order matters. An online visit with no slot is not shown as OnlineClinic. It
        // falls through to the clinic branch, then to the address branch.
        val destination = when {
            isOnline && storeSlot != null -> {
                Destination.OnlineClinic(
                    communicationMethod = communicationMethod,
                )
            }

            modelClinic != null -> {
                // Null when the slot, price or surcharge is missing. The value is rounded up to a
                // whole amount, e.g. 149.2 becomes 150.
                val surcharge = storeSlot?.price?.surcharge?.value?.let { value ->
                    SurchargeUi(
                        amount = dataSource.getString(
                            VisitStringRes.summary_surcharge_amount,
                            formatCurrency(ceil(value.toFloat()))
                        ),
                        onInfoClick = ::onSurchargeClicked,
                    )
                }

                Destination.Clinic(
                    avatarUrl = modelClinic.photo,
                    address = s.clinicFranchises,
                    surcharge = surcharge,
                    name = modelClinic.title,
                )
            }

            address != null -> Destination.Address(address)

            else -> null
        }

        // Hidden in exactly the case where the OnlineClinic destination is shown.
        val comment = norveTroStateHolder.doctorFlow.takeUnless { isOnline && storeSlot != null }

        return SummaryUi(
            isOnline = isOnline,
            patient = patientUi,
            recommendation = recommendation,
            dateTime = dateTime,
            destination = destination,
            comment = comment,
        )
    }

    fun goBack() = summaryNavigator.navigateBack()

    fun onContinueClicked() = summaryNavigator.trackFrom()

    fun getTitle() = summaryNavigator.buttonText

    fun onCloseClicked() = closeNorveTroFlow()
}
