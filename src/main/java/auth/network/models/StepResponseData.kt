package auth.network.models

import kotlinx.serialization.Serializable

/**
 * Ответ от сервера с разрешёнными действиями на текущем шаге.
 *
 * @param allowed_steps Список доступных действий
 */
@Serializable
data class StepResponseData(
    val allowed_steps: List<Step>
)
