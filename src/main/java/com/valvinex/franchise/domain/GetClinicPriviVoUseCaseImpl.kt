/*
 * Turns the clinic franchise payload fetched through `FranchiseEditor` into a `DynamicPriviVo`
 * view model. For upsell clinics the tiers are dropped, so no goal, limit or active position is
 * shown.
 */
package com.valvinex.franchise.domain

import app.datetime2.VisitDateTime
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.map
import franchise.ClinicPriviVo
import franchise.DynamicPriviVo

internal class GetClinicPriviVoUseCaseImpl(
    private val franchiseRepository: FranchiseEditor
) : FranchiseCreator {

    /**
     * Example with thresholds 0, 100 and 200 and expenses 150: the goal tier is 200, so
     * `currentLimit` is 200 and the position is 1. With expenses of 250, no tier is ahead, so the
     * limit is null and the position is -1.
     */
    private fun buildDetails(details: ClinicPriviVo): DynamicPriviVo {
        val thresholds = when {
            details.isUpsell -> emptyList()
            else -> details.thresholds
        }
        // Nearest tier whose threshold has not been reached yet
        val goalTier = thresholds.filter { details.expenses < it.threshold }.firstOrNull()
        return DynamicPriviVo(
            currentFranchiseValue = details.currentFranchiseValue,
            currentLimit = when {
                details.isUpsell -> null
                goalTier != null -> goalTier.threshold
                else -> null
            },
            nextFranchiseValue = goalTier?.value,
            expenses = details.expenses,
            thresholds = thresholds,
            activeThresholdPosition = when {
                // Index of the reached tier while any threshold is still ahead of expenses, -1 once
                // all are reached or the list is empty.
                thresholds.filter { details.expenses < it.threshold }.isNotEmpty() ->
                    thresholds.indexOfLast { details.expenses >= it.threshold }
                else -> -1
            },
            isUpsell = details.isUpsell
        )
    }

    override suspend fun invoke(
        name: String,
        email: String,
        serviceType: ServiceType,
        value: VisitDateTime?
    ) = franchiseRepository.getClinicPriviVo(name, email, serviceType, value)
        .map { buildDetails(requireNotNull(it)) }
}
