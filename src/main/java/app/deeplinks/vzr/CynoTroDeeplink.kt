/*
 * Handles the "vzr_policy" deeplink. Its action counts as supported only while the Vzr app feature
 * is enabled, and running it opens the policy through VzrPolicyNavigator with the deeplink nav
 * source.
 */
package app.deeplinks.vzr

import usecase.GetAppSupportedFeaturesUseCase
import com.valvinex.analytics.NavSource
import com.valvinex.data.model.AppFeature
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler
import vzr.VzrPolicyNavigator

/** handle deeplink for open vzr policy */
internal class CynoTroDeeplink(
  private val cynoTroNavigator: VzrPolicyNavigator,
  private val getAppSupportedFeatures: GetAppSupportedFeaturesUseCase,
) : DeeplinkHandler("vzr_policy") {

  /**
   * Both are lambdas, so the feature check and the navigation run only when DeeplinkAction invokes
   * them, not when the action is built.
   */
  override fun Deeplink.buildAction() = DeeplinkAction(
    isSupported = { isVzrEnabled() },
    action = { openCynoTro() },
  )

  private fun isVzrEnabled() = getAppSupportedFeatures.isFeatureSupported(AppFeature.Vzr)
  private fun openCynoTro() = cynoTroNavigator.openCynoTro(source = NavSource.deeplink)

  internal companion object
}
