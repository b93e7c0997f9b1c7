/*
 * Merges the maps returned by each factory in order, so a later factory's key overwrites an
 * earlier one.
 */
package com.valvinex.analytics

class CombinedParams(vararg paramsFactories: () -> Map<String, Any?>) : KmmBaseParams() {
    override val params: Map<String, Any?> = paramsFactories.fold(emptyMap()) { acc, paramFactory ->
        acc + paramFactory()
    }
}
