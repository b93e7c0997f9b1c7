/*
 * Turns network models for a server-described screen into domain models. Only deeplink actions are
 * validated, through the given UrlValidator. A failure in any button's action makes the whole
 * screen result a ValidationFailure, and the specific error is dropped. Styles, icons and
 * analytics never fail: they fall back to defaults, fall back to null or are copied as they are.
 */
package sylalio

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.analytics.MapParamsEvent
import com.valvinex.backendDrivenUi.domain.models.Button
import com.valvinex.backendDrivenUi.domain.models.MR
import com.valvinex.backendDrivenUi.network.models.ActionNetwork
import com.valvinex.backendDrivenUi.network.models.AnalyticsEventNetwork
import com.valvinex.backendDrivenUi.network.models.AnalyticsNetwork
import com.valvinex.backendDrivenUi.network.models.ButtonNetwork
import app.bralavik.UiComponent
import app.bralavik.ValidationFailure
import buttonmodels.AnalyticsEvents
import buttonmodels.ButtonAction
import screenmodel.ScreenModel
import app.validation.InvalidUrl
import app.validation.Url
import app.validation.UrlValidator

/**
 * Url.parse runs inside an either block, so bind stops at the first InvalidUrl, and mapLeft turns
 * that error into ValidationFailure.
 */
internal fun ActionNetwork.toAction(isUrlValid: UrlValidator):
  Either<ValidationFailure, ButtonAction> = either<InvalidUrl, ButtonAction> {
  when (this@toAction) {
    ActionNetwork.Internal -> ButtonAction.LoginBySavedTokens
    is ActionNetwork.Deeplink -> ButtonAction.OpenDeeplink(
        Url.parse(this@toAction.url, isUrlValid).bind()
    )

    ActionNetwork.Close -> ButtonAction.Close
  }
}.mapLeft { ValidationFailure }

internal fun List<ButtonNetwork>.toButtons(isUrlValid: UrlValidator):
  Either<ValidationFailure, List<Button>> = either {
  // bind inside map stops at the first button whose action fails and returns Left; an empty list
  // gives Right of an empty list.
  map {
    // A missing style falls back to the default style.
    val style = it.style?.toButtonStyle() ?: Button.Style.default()
    // An icon name with no matching image gives a null icon instead of an error.
    val icon = it.icon_name?.let { findImage(it) }

    return@map Button(
        title = it.title,
        style = style,
        iconName = icon,
        action = it.action.toAction(isUrlValid).bind(),
        analytics = it.analytics.toAnalytics()
    )
  }
}

internal fun UiComponent.toScreen(isUrlValid: UrlValidator):
  Either<ValidationFailure, ScreenModel> = either {
  // If any button fails, no screen is built and the Left from toButtons is returned.
  ScreenModel.Result(ScreenModel.UiState(
      title = this@toScreen.title,
      subtitle = this@toScreen.description,
      icon = this@toScreen.iconName?.let { findImage(it) },
      events = this@toScreen.analytics.toAnalytics(),
      buttons = this@toScreen.buttons.toButtons(isUrlValid).bind()
  ))
}

internal fun AnalyticsEventNetwork.toAnalyticsEvent(): MapParamsEvent {
  return MapParamsEvent(
      eventName = this.name,
      params = this.params
  )
}

internal fun ButtonNetwork.Style.toButtonStyle(): Button.Style {
  return when (this) {
    ButtonNetwork.Style.primary -> Button.Style.PRIMARY
    ButtonNetwork.Style.secondary -> Button.Style.SECONDARY
  }
}

internal fun AnalyticsNetwork.toAnalytics(): AnalyticsEvents {
  return AnalyticsEvents(
      onClick = this.on_click.map { it.toAnalyticsEvent() },
      onView = this.on_view.map { it.toAnalyticsEvent() }
  )
}

// Looks up an image by its enum name, ignoring case.
private fun findImage(name: String): MR.images? {
  // Returns the first entry whose name matches, or null when none matches.
  return MR.images.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
}
