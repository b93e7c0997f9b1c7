/*
 * Models the step returned during third-party authentication as a sealed serializable hierarchy,
 * so kotlinx.serialization picks the subtype from the class discriminator value "result" or
 * "auth_success". Both subtypes override the same UiComponent screen fields, with icon_name mapped
 * onto iconName.
 */
package auth.request

import app.network.auth.TokenDataNetwork
import app.bralavik.UiComponent
import com.valvinex.backendDrivenUi.network.models.AnalyticsNetwork
import com.valvinex.backendDrivenUi.network.models.ButtonNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [App -> TID]
 * Структуры данных, которые видит наше приложение при общении с TID. Представление ответов TID
 * для наших клиентов.
 */
@Serializable
@SerialName("com.valvinex.authWithThirdParty.network.models.TidAuthStepNetwork")
sealed interface TidAuthStep {

    /**
     * Окно c результатом.
     */
    @Serializable
    @SerialName("result")
    class Result(
        override val title: String,
        override val description: String,
        @SerialName("icon_name") override val iconName: String?,
        override val analytics: AnalyticsNetwork,
        override val buttons: List<ButtonNetwork>,
    ) : UiComponent(), TidAuthStep

    /**
     * Same screen fields as Result, plus tokens; it is the only subtype that carries
     * TokenDataNetwork, so callers get tokens only by matching this case.
     */
    @Serializable
    @SerialName("auth_success")
    class AuthSuccess(
        override val title: String,
        override val description: String,
        @SerialName("icon_name") override val iconName: String?,
        override val analytics: AnalyticsNetwork,
        override val buttons: List<ButtonNetwork>,
        val tokens: TokenDataNetwork,
    ) : UiComponent(), TidAuthStep
}
