package screenmodel

import buttonmodels.AnalyticsEvents
import com.valvinex.backendDrivenUi.domain.models.Button
import com.valvinex.backendDrivenUi.domain.models.MR

/**
 * A step of a backend-driven flow, as the backend sends it; the result screen shows a Result.
 */
sealed interface ScreenModel {
    data class UiState(
        val title: String,
        val subtitle: String,
        val icon: MR.images?,
        val events: AnalyticsEvents,
        val buttons: List<Button>,
    )

    data class Result(val screen: UiState) : ScreenModel
}
