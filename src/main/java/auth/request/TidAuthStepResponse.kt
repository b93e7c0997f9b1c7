package auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [App -> TID]
 * Структуры данных, которые видит наше приложение при общении с TID. Представление ответов TID
 * для наших клиентов.
 */
@Serializable
@SerialName("com.valvinex.authWithThirdParty.network.models.TidAuthStepResponse")
data class TidAuthStepResponse(
    val step: TidAuthStep,
)
