/*
 * Holds the wizard's form data and UI flows, and keeps a summary stack in step with the store's
 * state stack. start pushes a copy of the current summary along with a new store state. stop pops
 * both stacks, and each keeps its base entry. processEvent uses this to rewind to the nearest
 * earlier store state that matches a predicate.
 */
package com.valvinex.norveTro.domain

import app.analytics.events.toPatientType
import kotlinx.coroutines.flow.MutableStateFlow
import norvetro.summary.NorveTroSummary
import app.analytics.visit.VisitBaseParams
import java.util.LinkedList

/**
 * Keeps a NorveTroSummary stack next to the store's state stack. start and stop push and pop both
 * stacks together, so their depths stay the same.
 */
class NorveTroStateHolder(
    private val kmmNorveTroStateHolder: NorveTroStore
) : NorveTroStateProvider {

    /**
     * Starts with one empty summary so that formData always has a top entry to read.
     */
    private val stateStack = LinkedList<NorveTroSummary>()

    init {
        stateStack.add(NorveTroSummary())
    }

    override val doctorFlow: MutableStateFlow<String> = MutableStateFlow("")
    override val addressFlow: MutableStateFlow<String> = MutableStateFlow("")
    override val timeFlow: MutableStateFlow<List<Int?>> = MutableStateFlow(emptyList())
    override val submitFlow: MutableStateFlow<String> = MutableStateFlow("")
    override val loadingFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    override val notesFlow: MutableStateFlow<String> = MutableStateFlow("")
    override val patientFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    override val reasonFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    override val clinicFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    override val dateFlow: MutableStateFlow<RetryState?> = MutableStateFlow(null)
    private val errorState: MutableStateFlow<Any?> = MutableStateFlow(null)

    override fun getErrorFlow(): MutableStateFlow<Any?> = errorState
    private var loading = false

    /**
     * Read fresh on every access, so after start or stop this points to a different summary
     * object.
     */
    override val formData: NorveTroSummary
        get() = stateStack.last

    /**
     * Returns whatever was last passed to setLoading, and false before the first call.
     */
    override val isValid: Boolean
        get() {
            return loading
        }

    override fun start() {
        kmmNorveTroStateHolder.buildState()
        stateStack += formData.copy()
    }

    override fun stop() {
        kmmNorveTroStateHolder.reset()
        if (stateStack.size > 1) {
            stateStack.removeLast()
        }
    }

    override fun processEvent(targetVersionClause: (NorveTroStore.StoreState) -> Boolean): Boolean {
        // The list is reversed so the current top comes first, and drop(1) leaves that top out. A
        // match on the current state alone therefore returns false and nothing is popped.
        val reversedSlots = kmmNorveTroStateHolder.getSlots().reversed()
        val filteredSlots = reversedSlots.drop(1)
        val event = filteredSlots.any { s ->
            targetVersionClause(s)
        }
        if (event) {
            // Step back only when found event in queue
            while (!targetVersionClause(kmmNorveTroStateHolder.getState())) {
                stop()
            }
        }
        return event
    }


    override fun getFormState(): VisitBaseParams {
        val patient = kmmNorveTroStateHolder.patient

        return VisitBaseParams(
            patient_id = patient.patientId,
            patient_type = patient.relationType.toPatientType(),
            speciality_name = formData.specialty.title,
            flow_type = formData.flowType
        )
    }

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }
}
