package com.valvinex.norveTro.domain

import app.analytics.visit.VisitBaseParams
import kotlinx.coroutines.flow.MutableStateFlow
import norvetro.summary.NorveTroSummary

/**
 * Each part of the form has its own flow. getFormData() and getFormState() return values directly.
 */
interface NorveTroStateProvider {
    /** How many clinics the clinics tab shows. */
    val clinicFlow: MutableStateFlow<Int?>

    /** The online tab's doctors and day offset. */
    val dateFlow: MutableStateFlow<RetryState?>

    val doctorFlow: MutableStateFlow<String>

    val addressFlow: MutableStateFlow<String>

    val notesFlow: MutableStateFlow<String>

    fun getErrorFlow(): MutableStateFlow<Any?>

    val formData: NorveTroSummary

    fun getFormState(): VisitBaseParams

    /** Whether the clinics tab has a slots filter, and its state. */
    val patientFlow: MutableStateFlow<Boolean?>

    val loadingFlow: MutableStateFlow<Boolean?>

    /** The selected slots tab (the reason: NorveTroNavIds.STRING_MEDICAL_ISSUE online, STRING_CHOOSE_REASON in a clinic), and the tabs shown. */
    val reasonFlow: MutableStateFlow<Int?>

    val timeFlow: MutableStateFlow<List<Int?>>

    /** The clinics tab's search query. */
    val submitFlow: MutableStateFlow<String>

    val isValid: Boolean

    fun processEvent(targetVersionClause: (NorveTroStore.StoreState) -> Boolean): Boolean

    fun setLoading(isLoading: Boolean)

    fun start()

    fun stop()
}
