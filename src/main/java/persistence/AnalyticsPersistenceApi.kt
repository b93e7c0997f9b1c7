package persistence

import arrow.core.Either

/**
 * The MyTracker analytics store: plain named values and the user properties sent with each
 * snapshot. A failed read or write gives PersistenceFailure instead of throwing.
 */
interface AnalyticsPersistenceApi {
    suspend fun deleteUserProperty(name: String): Either<PersistenceFailure, Unit>

    suspend fun getUserProperties(): Either<PersistenceFailure, Map<String, String>>

    /** Drops the properties that belong to the signed-in user, keeping the device-level ones. */
    suspend fun deleteUserSpecificProperties(): Either<PersistenceFailure, Unit>

    suspend fun saveData(name: String, value: String): Either<PersistenceFailure, Unit>

    suspend fun saveUserProperty(name: String, value: String, isUserSpecific: Boolean): Either<PersistenceFailure, Unit>

    suspend fun getData(name: String): Either<PersistenceFailure, String?>
}

/** The analytics database could not be read or written. */
object PersistenceFailure
