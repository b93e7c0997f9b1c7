package com.valvinex.norveTro.domain

import app.analytics.visit.VisitBaseParams
import kotlinx.coroutines.flow.MutableStateFlow
import norvetro.summary.NorveTroSummary

/**
 * Each part of the form has its own flow. getFormData() and getFormState() return values directly.
 */
interface NorveTroStateProvider {
    val clinicFlow: MutableStateFlow<Any?>

    val dateFlow: MutableStateFlow<Any?>

    val doctorFlow: MutableStateFlow<String>

    val addressFlow: MutableStateFlow<String>

    val notesFlow: MutableStateFlow<String>

    fun getErrorFlow(): MutableStateFlow<Any?>

    val formData: NorveTroSummary

    fun getFormState(): VisitBaseParams

    val patientFlow: MutableStateFlow<Any?>

    val reasonFlow: MutableStateFlow<Any?>

    val timeFlow: MutableStateFlow<List<Any?>>

    val isValid: Boolean

    fun processEvent(targetVersionClause: (NorveTroStore.StoreState) -> Boolean): Boolean

    fun setLoading(isLoading: Boolean)

    fun start()

    fun stop()
}
