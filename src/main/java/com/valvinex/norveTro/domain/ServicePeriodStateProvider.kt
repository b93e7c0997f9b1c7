/*
 * Defines the three outcomes for the patient's service period: no active slot, not yet started
 * (with its start date), or already started.
 */
package com.valvinex.norveTro.domain

import app.datetime2.VisitDateTime

interface ServicePeriodStateProvider {
    sealed interface ServicePeriodState {
        data object HasNoActiveSlot : ServicePeriodState

        data class ServicePeriodNotStarted(val startProgramDate: VisitDateTime) : ServicePeriodState

        data object ServicePeriodStarted : ServicePeriodState
    }

    operator fun invoke(): ServicePeriodState
}
