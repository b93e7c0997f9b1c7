/*
 * Holds the tag the lock manager uses to register its login listener.
 */
package com.valvinex.lockScreen.managers

internal object LockScreenKeys {
    val loginTag: String = LockScreenManagerImpl::class.simpleName + ".login"
}
