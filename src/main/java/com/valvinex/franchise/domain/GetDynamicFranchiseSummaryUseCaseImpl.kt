/*
 * Loads the dynamic franchise from the repository through the flow controller and turns it into a
 * summary of progress toward the next expense threshold. syncFranchises passes getDynamicFranchise
 * as the block and buildSummaryIfPresent as the mapper, and onSuccess copies the mapped value into
 * a local. It returns whatever was assigned by the time doItSuspendMap returns, or null if nothing
 * was.
 */
package com.valvinex.franchise.domain

import com.valvinex.arch.FlowController
import franchise.DynamicFranchise
import franchise.DynamicFranchiseSummary

internal class GetDynamicFranchiseSummaryUseCaseImpl(
    private val franchiseRepository: FranchiseEditor,
    private val asyncExecutor: FlowController
): FranchiseSyncer {

    private fun buildSummary(franchises: DynamicFranchise): DynamicFranchiseSummary? {
        //Сводка строится только для шкалы из нескольких порогов, начинающейся с нулевого порога
        val franchiseToAchieve = if (franchises.thresholds.size > 1 && franchises.thresholds.first().threshold == 0f) {
            // partition keeps threshold order and puts thresholds that expenses have reached into
            // achieved. Because the first threshold is 0, achieved is non-empty whenever expenses
            // are at least 0, so last() has an element.
            val (achieved,inProgress) = franchises.thresholds
                .partition { franchises.expenses >= it.threshold  }
            val achievedFranchise = achieved.last()
            val nextAchievingFranchise = inProgress.firstOrNull()
            return DynamicFranchiseSummary(
                progress = if (nextAchievingFranchise != null) {
                    // For example, expenses of 300 against a next threshold of 1000 give a
                    // progress of 0.3.
                    franchises.expenses / nextAchievingFranchise.threshold
                } else {
                    1f // все пороги достигнуты
                },
                currentFranchisePercent = achievedFranchise.value,
                nextFranchisePercent = nextAchievingFranchise?.value,
                expenses = franchises.expenses,
                limit = (nextAchievingFranchise ?: franchises.thresholds.last()).threshold
            )
        } else null
        return franchiseToAchieve
    }

    override suspend fun syncFranchises(): DynamicFranchiseSummary? {
        var result: DynamicFranchiseSummary? = null
        asyncExecutor.doItSuspendMap(
            block = { franchiseRepository.getDynamicFranchise() },
            map = { buildSummaryIfPresent(it) },
            onSuccess = { result = it }
        )
        return result
    }

    private fun buildSummaryIfPresent(franchises: DynamicFranchise?): DynamicFranchiseSummary? {
        return franchises?.let { buildSummary(it) }
    }
}
