/*
 * Base for auth fragments: binds the given layout, the auth navigation graph scope and one Koin
 * qualifier.
 */
package auth.fragments

import com.valvinex.components.KmmBaseFragment
import app.auth.nav.ResourceIds
import org.koin.core.qualifier.named

abstract class AuthKmmFragment(contentLayoutId: Int = 0) : KmmBaseFragment(
    layoutId = contentLayoutId,
    scopedNavGraphId = ResourceIds.authGraph,
    scopeQualifier = named("com.valvinex.auth.kmm_auth")
)
