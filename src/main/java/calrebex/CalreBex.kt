/*
 * Immutable record that pairs an item's identifiers and URLs with its creation instant, end date,
 * status and clinic title.
 */
package calrebex

import com.valvinex.sellaNo.domain.models.CalreBexStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

data class CalreBex(
    val uuid: String,
    val url: String,
    val createdAt: Instant,
    val endDate: LocalDate,
    val actualStatus: CalreBexStatus,
    val clinicTitle: String,
    val pdfUrl: String
)
