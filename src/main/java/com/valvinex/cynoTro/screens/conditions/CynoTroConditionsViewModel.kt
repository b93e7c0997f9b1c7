package com.valvinex.cynoTro.screens.conditions

import android.net.Uri
import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.AppealType
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.OtherType
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import navigation.cynotro.CynoTroDirections
import cynotro.events.AppealClickEvent
import cynotro.events.FullConditionsClickEvent
import cynotro.events.OtherPolicyPromoClickEvent
import webview.WebViewManager
import webview.WebViewUrlClickData
import webview.WebViewUrlClickListener

public class CynoTroConditionsViewModel(
  private val initialBeneficiary: CynoTroBeneficiary,
  private val source: NavSource,
  private val webviewManager: WebViewManager,
  userResourcesInMemoryApi: UserResourcesInMemoryApi,
) : BaseViewModel() {
  /**
   * Evaluated once, when the view model is built. A null anywhere in the chain leaves all four
   * texts null and makes onTermsClicked do nothing.
   */
  private val termsConfig = userResourcesInMemoryApi.features?.patient?.activeSlot?.program

  val headline: String? = termsConfig?.vzrTermsOfUse
  val subheadline: String? = termsConfig?.vzrConsultingAvailability
  val description: String? = termsConfig?.vzrCountries
  val footnote: String? = termsConfig?.vzrLifetime

  /**
   * The same key is passed to openWebView in onTermsClicked, which routes link clicks in that web
   * view here. The subscription ends with viewModelScope.
   */
  init {
    webviewManager
      .handlerManager
      .register(
        termsOfUseWebViewKey,
        WebViewUrlClickListener(::handleUrlOverride),
        viewModelScope,
      )
  }

  /**
   * Обрабатывает клики по ссылкам в веб-контенте условий страхования.
   *
   * Перехватывает два типа ссылок:
   * - Путь, начинающийся с "/app-vzr" → событие обращения и переход по навигации
   * - Путь, содержащий "/personal/register" → только событие аналитики
   *
   * @param data Данные о клике по URL из WebView
   * @return true, если URL был обработан внутри приложения, false для обычной загрузки
   */
  private fun handleUrlOverride(data: WebViewUrlClickData): Boolean {
    val url = data.url
    // Only the path is compared, so the host and query are ignored. Opaque URIs such as mailto:
    // give a null path and fall through to false.
    val path = Uri.parse(url).path

    return when {
      path?.startsWith("/app-vzr") == true -> {
        trackEvent(AppealClickEvent(AppealType.full_conditions, source))
        navigate(CynoTroDirections.cynoTroAction(initialBeneficiary, source))

        // Returning true stops the web view from loading the link.
        true
      }

      path?.contains("/personal/register") == true -> {
        trackEvent(OtherPolicyPromoClickEvent(OtherType.full_conditions, source))
        // The registration page still loads in the web view; only the analytics event is added.
        false
      }

      else -> false
    }
  }

  /** Отправляет событие обращения и выполняет переход */
  fun onAppealClicked() {
    trackEvent(AppealClickEvent(AppealType.main, source))
    navigate(CynoTroDirections.cynoTroAction(initialBeneficiary, source))
  }

  /** Открывает веб-страницу с условиями страхования */
  fun onTermsClicked() {
    termsConfig
      ?.let { program ->
        val url = program.vzrBuyUrl ?: return@let

        trackEvent(FullConditionsClickEvent(source))
        webviewManager.openUrl(
          url = url,
          title = program.vzrWebViewTitle ?: "",
          urlHandlerId = termsOfUseWebViewKey,
        )
      }
  }

  companion object {
    /**
     * Built from the class name so the key is distinct per class. qualifiedName is null for local
     * or anonymous classes, hence the Java name as a fallback.
     */
    private val termsOfUseWebViewKey =
      "${CynoTroConditionsViewModel::class.qualifiedName ?: CynoTroConditionsViewModel::class.java.name}.termsOfUseWebView"
  }
}
