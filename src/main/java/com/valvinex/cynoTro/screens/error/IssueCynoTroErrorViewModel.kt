/*
 * Backs the failure screen's button. It reads a URL from the active program's configuration once,
 * at construction.
 */
package com.valvinex.cynoTro.screens.error

import com.valvinex.analytics.NavSource
import com.valvinex.arch.BaseViewModel
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.OtherType
import cynotro.events.OtherPolicyPromoClickEvent

public class IssueCynoTroErrorViewModel(
  private val source: NavSource,
  userResourcesInMemoryApi: UserResourcesInMemoryApi,
) : BaseViewModel() {
  private val message = userResourcesInMemoryApi.features?.patient?.activeSlot?.program?.vzrBuyWithNewCardUrl

  fun reportFailure() {
    // Without a configured URL the call returns silently, so neither the analytics event is sent
    // nor a URL opened.
    val message = message ?: return

    trackEvent(OtherPolicyPromoClickEvent(OtherType.fail, source))
    navigationHelper.openUrl(message)
  }
}
