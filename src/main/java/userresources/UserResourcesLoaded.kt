package userresources

import com.valvinex.environment.domain.EnvironmentCache

/** True while the signed-in user's resources (the user and patient) are not loaded yet. */
fun EnvironmentCache.isNotLoaded(): Boolean = features == null

/**
 * True once the user is loaded after signing in without a lock screen on this device (activation):
 * the PIN is set up next.
 */
fun EnvironmentCache.isLockScreenSetupRequired(): Boolean = features != null
