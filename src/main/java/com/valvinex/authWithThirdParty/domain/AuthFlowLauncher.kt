/*
 * A ThirdPartyMarker that keeps its two constructor dependencies and declares no behaviour of its
 * own.
 */
package com.valvinex.authWithThirdParty.domain

import app.user.repository.UserResourcesSource

class AuthFlowLauncher(
    private val flowNavigator: ThirdPartyConfig,
    private val isUserLoggedIn: UserResourcesSource,
) : ThirdPartyMarker
