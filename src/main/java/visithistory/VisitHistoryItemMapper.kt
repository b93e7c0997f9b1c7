/*
 * Maps a VisitInHistory domain record into VisitInHistoryItemData for a history row. The extension
 * function formats the visit date, picks the displayed sum and its colour, chooses between a real
 * price and franchise badges by visit status, and condenses the document list into a title and an
 * extra count.
 */
package visithistory

import app.datetime.DateTimeProvider
import com.valvinex.base.domain.StringResources
import app.visits.models.VisitInHistory
import com.valvinex.base.extensions.formatDateTimeWithMonthName
import com.valvinex.base.extensions.formatTime
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.visits.domain.models.VisitHistoryStatus
import franchise.FranchisesFactory
import resources.R
import visithistory.VisitInHistoryItemData.VisitPrice
import kotlin.math.ceil

internal object VisitHistoryItemMapper {

    fun VisitInHistory.mapToItemData(
        dateTimeProvider: DateTimeProvider,
        platformManager: StringResources,
        analyticScreenName: String
    ): VisitInHistoryItemData {
        // Only upcoming visits get the time appended to the date.
        val upcoming = activeStatus == VisitHistoryStatus.UPCOMING
        // Finished or awaiting-payment visits show the actual sum, the others show franchise badges.
        val trusted = activeStatus == VisitHistoryStatus.FINISHED || activeStatus == VisitHistoryStatus.WAITING_FOR_PAYMENT
        // A positive expected sum wins over the paid sum; for example expected 0 and paid 500
        // shows 500 with paidSumColor, while expected 300 shows 300 with expectedSumColor.
        val (sum, color) = if (sumExpectedFromPatient > 0) {
            sumExpectedFromPatient to R.attr.expectedSumColor
        } else {
            sumPatientPaid to R.attr.paidSumColor
        }

        return VisitInHistoryItemData(
            visitUuid = visitUuid,
            visitUrl = medicalCardUrl,
            status = activeStatus,
            visitDate = dateTimeProvider.createDateTime(visitDatetime, isOnline.not()).value.run {
                when {
                    upcoming -> {
                        "${formatDateTimeWithMonthName()} ${platformManager.getString(R.string.visit_date_time_separator)} ${formatTime()}"
                    }

                    else -> formatDateTimeWithMonthName()
                }
            },
            clinicTitle = clinicTitle,
            clinicPhoto = clinicPhoto,
            isFrozen = isFrozen,
            payments = when (trusted) {
                // A zero or negative sum gives null payments, so the row hides both the price chip
                // and the badges.
                true -> sum.takeIf { it > 0 }?.let {
                    VisitPrice.RealPrice(
                        value = sum.formatCurrency(),
                        colorAttr = color
                    )
                }

                // Every status other than finished or awaiting payment, upcoming included,
                // produces franchise badges.
                false -> VisitPrice.Franchise(
                    franchises = FranchisesFactory.create(
                        franchiseBadges = franchiseBadges,
                        clinicId = clinicUuid,
                        clinicName = clinicTitle,
                        serviceUuid = serviceUuid,
                        visitDateTime = visitDatetime,
                        analyticsScreenName = analyticScreenName
                    ),
                    surcharge = price?.surcharge?.value?.let {
                        // The surcharge is rounded up before formatting, for example 120.3 becomes
                        // 121.
                        platformManager.getString(R.string.surcharge_amount, ceil(it).formatCurrency())
                    },
                    price = price
                )
            },
            firstDocumentTitle = documents.firstOrNull()?.name,
            extraDocumentsCount = (documents.size - 1).takeIf { it > 0 },
            documentsCount = documents.size,
            isOnline = isOnline,
            debt = sumExpectedFromPatient,
            visitType = visitType
        )
    }
}
