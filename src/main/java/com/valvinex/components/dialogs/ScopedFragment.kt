package com.valvinex.components.dialogs

import androidx.fragment.app.m_2
import com.valvinex.base.extensions.navigationScope
import org.koin.core.scope.Scope

// Uses the scope of the given navigation graph when an id is set and available, else the root scope.
abstract class ScopedFragment(
	layoutId: Int = 0,
	open val scopedNavGraphId: Int? = null,
	open val scopeQualifier: xc.a_2? = null,
) : m_2(layoutId), lc.a_2 {
	/**
	 * Lazy so the open scopedNavGraphId and scopeQualifier are read on first use, after a subclass
	 * has set its overrides.
	 */
	private val scopeLazy = lazy {
		scopedNavGraphId?.let { navigationScope(it, scopeQualifier) } ?: rc.b_2
			.a.get().g().f()
	}
	override val scope: Scope by scopeLazy
}
