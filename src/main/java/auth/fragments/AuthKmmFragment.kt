package auth.fragments

import com.valvinex.components.KmmBaseFragment
import app.auth.nav.ResourceIds
import di.ModuleKeys

/**
 * Every auth screen shares the auth navigation graph and auth navigator key.
 */
abstract class AuthKmmFragment(contentLayoutId: Int = 0) : KmmBaseFragment(
    contentLayoutId = contentLayoutId,
    navigationGraph = ResourceIds.authGraph,
    navigatorKey = ModuleKeys.qualifier("com.valvinex.auth.kmm_auth")
)
