package app.auth3

import app.keys.ModuleKeys
import app.resources3.ViewIds
import com.valvinex.components.compose.ComposeKmmFragment

abstract class AuthWithThirdPartyFragment : ComposeKmmFragment(
    viewId = ViewIds.secondViewId, moduleKey = ModuleKeys.forModule("com.valvinex.authWithThirdParty")
) {
    init {
        // Runs after the ComposeKmmFragment constructor, so it overrides whatever that constructor
        // set.
        setFlagEnabled(false)
    }
}
