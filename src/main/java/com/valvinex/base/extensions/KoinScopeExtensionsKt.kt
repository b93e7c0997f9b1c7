/*
 * Registers a Koin scope under the given qualifier on this module by passing the definitions block
 * unchanged to Module.scope.
 */
package com.valvinex.base.extensions

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal fun Module.declareScope(qualifier: Qualifier, scopeSet: ScopeDSL.() -> Unit) {
  scope(qualifier, scopeSet)
}
