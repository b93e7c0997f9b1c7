package auth.fragments

import com.valvinex.components.compose.ComposeKmmFragment
import app.auth.nav.ResourceIds
import di.ModuleKeys

abstract class ComposeAuthFragment : ComposeKmmFragment(
    navigationGraph = ResourceIds.authGraph,
    navigatorKey = ModuleKeys.qualifier("com.valvinex.auth.kmm_auth")
) {
    init {
        // Runs in the base init, before any subclass initializer or property setup.
        setDefaultBehaviorEnabled(false)
    }
}
