/*
 * Splits a dynamic franchise's tiers into those already reached by expenses and those still ahead.
 * The current value, next goal and active position are then derived from that split.
 */
package com.valvinex.franchise.domain

import com.valvinex.map
import franchise.DynamicFranchise
import franchise.DynamicPriviVo
import franchise.FranchiseTier

class GetDynamicPriviVoUseCaseImpl(
    private val franchiseRepository: FranchiseEditor
) : FranchiseLoader {

    private fun buildDetails(franchise: DynamicFranchise?): DynamicPriviVo {
        requireNotNull(franchise)
        // There must be at least two tiers, and the first must start at 0. With expenses of 0 or
        // more, the reached list is therefore never empty and `last()` succeeds. Negative expenses
        // would leave it empty.
        require(franchise.thresholds.size > 1)
        require(franchise.thresholds.first().threshold == 0.0f)

        val achievedTiers = mutableListOf<FranchiseTier>()
        val goalTiers = mutableListOf<FranchiseTier>()
        franchise.thresholds.forEach {
            when {
                franchise.expenses >= it.threshold -> achievedTiers.add(it)
                else -> goalTiers.add(it)
            }
        }
        // Nearest tier whose threshold has not been reached yet
        val goalTier = goalTiers.firstOrNull()
        // With thresholds 0, 100 and 200 and expenses 150, the reached tiers are 0 and 100, and
        // the goal is 200, so the position is 1. With expenses of 250, the limit falls back to
        // 200, the next value is null and the position is 2.
        return DynamicPriviVo(
            currentFranchiseValue = achievedTiers.last().value,
            currentLimit = when {
                goalTier != null -> goalTier.threshold
                else -> franchise.thresholds.last().threshold
            },
            nextFranchiseValue = goalTier?.value,
            expenses = franchise.expenses,
            thresholds = franchise.thresholds,
            activeThresholdPosition = achievedTiers.lastIndex,
            isUpsell = false
        )
    }

    override suspend fun invoke() = franchiseRepository.getDynamicFranchise().map(::buildDetails)
}
