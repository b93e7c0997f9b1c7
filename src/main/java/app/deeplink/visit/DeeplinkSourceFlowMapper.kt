/*
 * Maps a deeplink source to its analytics flow type; any source other than MainScreenItem or Promo
 * becomes undefined.
 */
package app.deeplink.visit

import com.valvinex.analytics.FlowType
import com.valvinex.deeplinks.domain.models.DeeplinkSource

internal fun DeeplinkSource.toFlowType(): FlowType = when (this) {
    DeeplinkSource.MainScreenItem -> FlowType.main_screen_item
    DeeplinkSource.Promo -> FlowType.promo
    else -> FlowType.undefined
}
