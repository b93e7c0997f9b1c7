package app.model

import com.valvinex.ApiResult

/**
 * Loads the signed-in user (users/me and the patient) into the in-memory environment.
 */
interface UserHandler {
    /** Starts a reload and returns at once; the result is not reported. */
    fun update()

    /** Reloads the user and returns how the load ended. */
    suspend fun fetchUsersMe(): ApiResult<Unit>
}
