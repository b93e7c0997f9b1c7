package impl

import com.valvinex.authWithThirdParty.domain.ThirdPartyConfig
import navigation.AndroidNavigator

/**
 * The Android side of the third-party sign-in's launcher (AuthFlowLauncher), over the app's navigator.
 */
class AndroidThirdPartyConfig(private val navigator: AndroidNavigator) : ThirdPartyConfig
