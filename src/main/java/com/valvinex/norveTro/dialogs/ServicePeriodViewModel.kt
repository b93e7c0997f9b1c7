/*
 * Gives the dialog the start date of the patient's active slot from the cached environment, or
 * null when any link in that chain is missing.
 */
package com.valvinex.norveTro.dialogs

import com.valvinex.arch.BaseViewModel
import com.valvinex.environment.domain.EnvironmentCache
import app.datetime2.VisitDateTime

class ServicePeriodViewModel(
    private val userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {
    fun getServicePeriod(): VisitDateTime? = userResourcesInMemoryApi.features?.patient?.activeSlot?.startDate
}
