package scoping

import android.os.Bundle
import org.koin.core.component.KoinScopeComponent

/**
 * A screen that brings its Koin scope back when its view is recreated from saved state, so the
 * definitions it injects resolve again before the screen uses them.
 */
interface ScopeRestorable {
    fun restoreScope(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) (this as? KoinScopeComponent)?.scope
    }
}
