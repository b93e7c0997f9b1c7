package auth.fragments

import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.R
import org.koin.core.qualifier.named

abstract class ComposeAuthFragment : ComposeKmmFragment(
    scopedNavGraphId = R.id.auth_graph,
    scopeQualifier = named("com.valvinex.auth.kmm_auth")
) {
    init {
        // Runs in the base init, before any subclass initializer or property setup. The compose
        // auth screens pad for the system bars themselves, so the base adds no inset padding.
        setAppBarEnabledFlag(false)
    }
}
