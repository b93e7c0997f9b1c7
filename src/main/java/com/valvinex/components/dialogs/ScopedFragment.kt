package com.valvinex.components.dialogs

import androidx.fragment.app.DialogFragment
import com.valvinex.base.extensions.navigationScope
import org.koin.core.scope.Scope

// Uses the scope of the given navigation graph when an id is set and available, else the root scope.
abstract class ScopedFragment(
	layoutId: Int = 0,
	open val scopedNavGraphId: Int? = null,
	open val scopeQualifier: org.koin.core.qualifier.Qualifier? = null,
) : DialogFragment(layoutId), org.koin.android.scope.AndroidScopeComponent {
	/**
	 * Lazy so the open scopedNavGraphId and scopeQualifier are read on first use, after a subclass
	 * has set its overrides.
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	private val scopeLazy = lazy {
		scopedNavGraphId?.let { navigationScope(it, scopeQualifier) } ?: org.koin.core.context.GlobalContext
			.get().scopeRegistry.rootScope
	}
	override val scope: Scope by scopeLazy
}
