/*
 * Base for third-party auth screens: a named Koin scope on a fixed nav graph, with the app bar
 * disabled at construction.
 */
package app.auth3

import app.resources3.ViewIds
import com.valvinex.components.compose.ComposeKmmFragment
import org.koin.core.qualifier.named

abstract class AuthWithThirdPartyFragment : ComposeKmmFragment(
    scopedNavGraphId = ViewIds.secondViewId, scopeQualifier = named("com.valvinex.authWithThirdParty")
) {
    init {
        setAppBarEnabledFlag(false)
    }
}
