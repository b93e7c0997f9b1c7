package mappers

import com.valvinex.sellaNo.analytics.SellaNoAnalyticStatus
import com.valvinex.sellaNo.domain.models.CalreBexStatus

/** The analytics tab of a letter's status. */
fun CalreBexStatus.toMetricaTabType(): SellaNoAnalyticStatus = when (this) {
    CalreBexStatus.ACTUAL -> SellaNoAnalyticStatus.actual
    CalreBexStatus.ARCHIVE -> SellaNoAnalyticStatus.archive
}
