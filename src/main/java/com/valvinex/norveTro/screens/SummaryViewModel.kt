/*
 * Builds the visit summary screen model from the state holder's form data and the KMM store state,
 * and forwards navigation to the summary navigator or the close callback. The chosen communication
 * method is kept in a state flow that goes to the online destination and is copied back into the
 * form data by a collector started in init. buildScreenData picks the visit target, destination
 * and comment based on whether the visit is online, whether a slot is held, and whether a clinic
 * or address is known.
 */
package com.valvinex.norveTro.screens

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.FlowController
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.domain.KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroNavigator2 as CloseNorveTroFlow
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
import app.visit.ui.SummaryUi
import app.visit.ui.SurchargeUi
import norvetro.summary.NorveTroSummary
import com.valvinex.norveTro.domain.NorveTroStore
import visitsummary.VisitTarget
import kotlin.math.ceil

class SummaryViewModel(
    private val norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val closeNorveTroFlow: CloseNorveTroFlow,
    asyncExecutor: FlowController,
    private val summaryNavigator: SummaryNavigator,
) : BaseViewModel() {

    /**
     * Seeded from the form data, so the screen starts with the method stored there.
     */
    private val communicationMethod = MutableStateFlow(norveTroStateHolder.formData.slotConfirmCommunicationMethod)

    // Keeps the form data in sync with the selected communication method.
    init {
        // The collector lives as long as viewModelScope, and since a StateFlow emits its current
        // value first, the seed is written back once.
        viewModelScope.launch {
            communicationMethod.collect { method ->
                norveTroStateHolder.formData.slotConfirmCommunicationMethod = method
            }
        }
    }

    val loadingState: MutableStateFlow<Boolean> = asyncExecutor.state

    private fun buildRecommendation(
        summary: NorveTroSummary,
        storeState: NorveTroStore.StoreState
    ): VisitTarget {
        // A doctor on the store slot wins. Without one, the offline_recommendation type gives
        // ByRecommendation and any other type gives Speciality, both titled with the summary's
        // specialty.
        return storeState.slot?.fullDoctor?.let { doc ->
            VisitTarget.Doctor(
                avatarUrl = doc.photo,
                name = doc.fullName,
                details = summary.specialty.title,
            )
        } ?: if (summary.appointmentType == AppointmentType.offline_recommendation) {
            VisitTarget.ByRecommendation(summary.specialty.title)
        } else {
            VisitTarget.Speciality(summary.specialty.title)
        }
    }

    private fun onSurchargeClicked(src: String) {
        summaryNavigator.onSurchargeInfoClicked(src)
    }

    fun getSubheading() = summaryNavigator.getTitle()

    @Suppress("CyclomaticComplexMethod")
    fun buildScreenData(): SummaryUi {
        val s = norveTroStateHolder.formData
        val store = kmmNorveTroStateHolder.getState()

        // The visit counts as online when the slot is telemed or the flow type is ONLINE, even
        // with no slot.
        val isOnline = s.isTelemedSlot || s.telemedFlowType == TelemedFlowType.ONLINE

        val modelClinic = store.clinic

        val storeSlot = store.slot

        val address = s.address.nullIfBlank()
        val storePatient = kmmNorveTroStateHolder.patient

        // As an expression this when is exhaustive, so SELF_PATIENT and CHILD each map to their
        // own title string.
        val patientNameTitle = dataSource.getString(
            when (storePatient.relationType) {
                FamilyPerson.RelationType.SELF_PATIENT -> VisitStringRes.summary_patient_self
                FamilyPerson.RelationType.CHILD -> VisitStringRes.summary_patient_child
            }
        )

        val patientUi = PatientUi(
            avatarUrl = storePatient.avatarUrl,
            patientNameTitle = patientNameTitle,
            patientName = storePatient.fullName,
        )

        val recommendation = buildRecommendation(s, store)

        val dateTime = DateTimeUi(header = s.intDateTimeHint, dateTime = s.intDateTime)

        // Order matters: online with a slot gives OnlineClinic, then a known clinic, then a
        // non-blank address, else null. For example, online with no slot but a clinic still shows
        // the clinic.
        val destination = when {
            isOnline && storeSlot != null -> {
                Destination.OnlineClinic(
                    communicationMethod = communicationMethod,
                )
            }

            modelClinic != null -> {
                // The surcharge is rounded up before formatting, so 12.3 is shown as 13. With no
                // surcharge value there is no surcharge row.
                val surcharge = storeSlot?.price?.surcharge?.value?.let { value ->
                    SurchargeUi(
                        surcharge = dataSource.getString(
                            VisitStringRes.summary_surcharge_amount,
                            ceil(value).formatCurrency()
                        ),
                        onSurchargeClicked = ::onSurchargeClicked,
                    )
                }

                Destination.Clinic(
                    clinicIconIrl = modelClinic.photo,
                    clinicFranchises = s.clinicFranchises,
                    surcharge = surcharge,
                    clinicName = modelClinic.title,
                )
            }

            address != null -> Destination.Address(address)

            else -> null
        }

        // The comment is dropped exactly in the OnlineClinic case.
        val comment = norveTroStateHolder.doctorFlow.takeUnless { isOnline && storeSlot != null }

        return SummaryUi(
            isOnline = isOnline,
            patient = patientUi,
            visitTarget = recommendation,
            dateTime = dateTime,
            destination = destination,
            comment = comment,
        )
    }

    fun goBack() = summaryNavigator.resetState()

    fun onContinueClicked() = summaryNavigator.trackFrom()

    fun getTitle() = summaryNavigator.getButtonText()

    fun onCloseClicked() = closeNorveTroFlow()
}
