/*
 * Starts the booking flow. It first fills both state holders from the arguments and presets the
 * reason and time lists by online mode. It then notifies the close navigator with the source and
 * resolves a patient. A single found patient goes straight to specialty submission. A choice among
 * family members opens patient selection instead, and its callback logs analytics and submits in
 * the given scope.
 */
package com.valvinex.norveTro.domain

import app.analytics.visit.VisitPatientClick
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.FlowType
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NorveTroNavigator
import norvetro.navigation.NorveTroNavIds

class StartNorveTroFlowUseCaseImpl(
    private val scope: CoroutineScope,
    private val norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
    private val closeNorveTroFlow: NorveTroNavigator2,
    private val getNorveTroPatient: GetNorveTroPatient,
    private val selectSpeciality: NorveTroSubmitter,
    private val norveTroNavigator: NorveTroNavigator,
    private val analytics: AnalyticsFlowTracker,
) : NorveTroFlowStarter {
    override suspend fun startFlow(
        flowType: FlowType,
        cityId: String?,
        clinicId: String?,
        isOnlineCase: TelemedFlowType,
        source: String,
        preselectedDoctorId: String?,
    ) {
        kmmNorveTroStateHolder.startFlow(cityId, clinicId, isOnlineCase)
        // Only a non-null id overwrites doctorFlow; a null id leaves any earlier value in place.
        preselectedDoctorId?.let { doctorId ->
            norveTroStateHolder.doctorFlow.update { doctorId }
        }
        norveTroStateHolder.formData.flowType = flowType
        norveTroStateHolder.formData.telemedFlowType = isOnlineCase
        // Loading is set true only for ONLINE; OFFLINE and UNDEFINED pass false.
        norveTroStateHolder.setLoading(isOnlineCase == TelemedFlowType.ONLINE)
        when (isOnlineCase) {
            TelemedFlowType.ONLINE -> {
                norveTroStateHolder.reasonFlow.value = NorveTroNavIds.STRING_MEDICAL_ISSUE
            }
            TelemedFlowType.OFFLINE -> {
                norveTroStateHolder.reasonFlow.value = NorveTroNavIds.STRING_CHOOSE_REASON
            }
            // UNDEFINED leaves reasonFlow as it was.
            TelemedFlowType.UNDEFINED -> Unit
        }
        // The second entry is null for ONLINE, so ONLINE gives [MEDICAL_ISSUE, null] and the other
        // modes give [MEDICAL_ISSUE, CHOOSE_REASON].
        norveTroStateHolder.timeFlow.value = listOf(
            NorveTroNavIds.STRING_MEDICAL_ISSUE,
            if (isOnlineCase == TelemedFlowType.ONLINE) null else NorveTroNavIds.STRING_CHOOSE_REASON
        )

        closeNorveTroFlow.onNavigate(source)

        // Continue with the found patient right away, or let the user choose one first.
        when (val result = getNorveTroPatient()) {
            // A null result ends the call with the state filled but no patient step.
            null -> Unit // do nothing
            is GetNorveTroPatient.Result.Found -> selectSpecialityForPerson(result.person)
            is GetNorveTroPatient.Result.Choice -> norveTroNavigator.selectPatient(
                familyMembers = result.person,
                onPatientSelected = ::launchSpecialityFlow,
                scope = scope
            )
        }
    }

    /**
     * Runs as the selection callback, which is a plain function, so it launches into scope instead
     * of suspending.
     */
    private fun launchSpecialityFlow(person: FamilyPerson) {
        analytics.track(VisitPatientClick(patient_id = person.patientId, relationType = person.relationType))
        scope.launch { selectSpecialityForPerson(person) }
    }

    /**
     * The patient is stored before submit runs.
     */
    private suspend fun selectSpecialityForPerson(person: FamilyPerson) {
        kmmNorveTroStateHolder.updatePatient(person)
        selectSpeciality.submit()
    }
}
