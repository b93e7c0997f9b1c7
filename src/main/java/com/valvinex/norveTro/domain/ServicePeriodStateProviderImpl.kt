/*
 * Works out the service period state by comparing the cached active slot's start date with the
 * current time.
 */
package com.valvinex.norveTro.domain

import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.norveTro.domain.ServicePeriodStateProvider.ServicePeriodState.HasNoActiveSlot
import com.valvinex.norveTro.domain.ServicePeriodStateProvider.ServicePeriodState.ServicePeriodNotStarted
import com.valvinex.norveTro.domain.ServicePeriodStateProvider.ServicePeriodState.ServicePeriodStarted
import datepicker.DateTimeProvider

class ServicePeriodStateProviderImpl(
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val dateTimeProvider: DateTimeProvider,
) : ServicePeriodStateProvider {
    /**
     * A null at any point in the chain gives HasNoActiveSlot; plain let rather than ?.let is used
     * so the null reaches the when.
     */
    override operator fun invoke() = userResourcesInMemoryApi.features?.patient?.activeSlot
            ?.startDate
            .let { date ->
                when {
                    date == null -> HasNoActiveSlot
                    // A start date equal to now still counts as not started; only a date strictly
                    // in the past gives ServicePeriodStarted.
                    date >= dateTimeProvider.now ->
                        ServicePeriodNotStarted(date)

                    else -> ServicePeriodStarted
                }
            }
}
