/*
 * Holds the display-ready state of one visit-history row, built by VisitHistoryItemMapper and read
 * by VisitHistoryItem. payments selects the price area: a formatted sum with a colour attribute,
 * franchise badges with an optional surcharge, or null for nothing.
 */
package visithistory

import androidx.annotation.AttrRes
import app.booking.slots.PriceInfo
import com.valvinex.visits.domain.models.VisitHistoryStatus
import com.valvinex.visits.domain.models.VisitType
import franchiseinfo.Franchises

data class VisitInHistoryItemData(
    val visitUuid: String,
    val visitUrl: String,
    val status: VisitHistoryStatus,
    val visitDate: String,
    val clinicTitle: String,
    val clinicPhoto: String?,
    val isFrozen: Boolean,
    val payments: VisitPrice?,
    val firstDocumentTitle: String?,
    val extraDocumentsCount: Int?,
    val documentsCount: Int?,
    val isOnline: Boolean,
    val debt: Float,
    val visitType: VisitType
) {

    sealed class VisitPrice {

        data class RealPrice(
            val value: String,
            @AttrRes val colorAttr: Int
        ) : VisitPrice()

        /**
         * The surcharge becomes a clickable badge only when both surcharge and price are non-null.
         */
        data class Franchise(
            val franchises: Franchises,
            val surcharge: String?,
            val price: PriceInfo?,
        ) : VisitPrice()
    }
}
