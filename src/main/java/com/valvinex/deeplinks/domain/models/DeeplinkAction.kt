/*
 * Holds a deeplink's action lambda with its unlock mode, enabled flag, kind and support check;
 * defaults are disabled, UNLOCKED, NAVIGATION and supported.
 */
package com.valvinex.deeplinks.domain.models

class DeeplinkAction(
    val unlockMode: UnlockMode = UnlockMode.UNLOCKED,
    val enabled: Boolean = false,
    val type: Type = Type.NAVIGATION,
    val isSupported: () -> Boolean = { true },

    // do not use directly
    private val action: () -> Unit,
) {

    fun perform() {
        action.invoke()
    }

    enum class Type {
        NAVIGATION,
        PASS_DATA,
    }
}
