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
        val franchiseToAchieve = if (franchises.thresholds.size > 1 && franchises.thresholds.first().limit == 0f) {
            // Thresholds at exactly their limit count as achieved; partition keeps list order in
            // both halves.
            val (achieved,inProgress) = franchises.thresholds
                .partition { franchises.expenses >= it.limit  }
            // The zero-limit first threshold is achieved whenever expenses are at least zero, so
            // achieved is not empty then.
            val achievedFranchise = achieved.last()
            val nextAchievingFranchise = inProgress.firstOrNull()
            return DynamicFranchiseSummary(
                currentProgress = if (nextAchievingFranchise != null) {
                    // Fraction of the next limit, e.g. expenses 3000 with next limit 10000 gives
                    // 0.3.
                    franchises.expenses / nextAchievingFranchise.limit
                } else {
                    1f // все пороги достигнуты
                },
                currentPercent = achievedFranchise.percent,
                nextPercent = nextAchievingFranchise?.percent,
                expenses = franchises.expenses,
                nextThreshold = (nextAchievingFranchise ?: franchises.thresholds.last()).limit
            )
        } else null
        return franchiseToAchieve
    }

    override suspend fun syncFranchises(): DynamicFranchiseSummary? {
        var result: DynamicFranchiseSummary? = null
        asyncExecutor.executeSuspendMap(
            preExecute = { franchiseRepository.clearFranchises() },
            map = { buildSummaryIfPresent(it) },
            send = { result = it }
        )
        // Stays null unless send ran before executeSuspendMap returned.
        return result
    }

    private fun buildSummaryIfPresent(franchises: DynamicFranchise?): DynamicFranchiseSummary? {
        return franchises?.let { buildSummary(it) }
    }
}
