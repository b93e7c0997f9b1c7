package com.valvinex.visits.screens.details

import com.valvinex.visits.analytics.VisitsAnalyticsEvents

internal suspend fun reportMistake(records: List<ReportMistakeData>, model: VisitDetailsViewModel): VisitsAnalyticsEvents.MedicalCard.VisitMistakeSubmitEvent {
    return VisitsAnalyticsEvents.MedicalCard.VisitMistakeSubmitEvent(
        recordsCount = records.size,
        // The details passed to the block are not needed; only the records are summed.
        visitParams = model.visitParams {
            // The sum runs in Double and is narrowed to Float once. An empty list gives
            // recordsCount 0 and a sum of 0.
            records.sumOf { data -> data.debt.toDouble() }.toFloat()
        }
    )
}
