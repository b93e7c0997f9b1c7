package userresources

import app.model.isNotLoaded
import com.valvinex.environment.domain.EnvironmentCache

/** True while the signed-in user's resources (the user and patient) are not loaded yet. */
fun EnvironmentCache.isNotLoaded(): Boolean = features == null

/**
 * True once the user loaded after activation has nothing left to fill in (app.model.isNotLoaded, as
 * the login and verification have it): the PIN is set up next. A user who still owes the passport
 * gets the PIN setup from the passport screen once it is sent.
 */
fun EnvironmentCache.isLockScreenSetupRequired(): Boolean = isNotLoaded
