package app.coroutine.task

import app.payment.models.CreateCardRequest

internal interface UserDataSource {
    sealed interface FetchError {
        data object InvalidData : FetchError {
            override val message: Nothing? = null
        }

        /**
         * Carries the underlying exception; message defaults to null and is not taken from the
         * exception.
         */
        data class Unspecified(val exception: Throwable, override val message: String? = null) : FetchError

        val message: String?
    }

    suspend fun resolveUrl(key: String): Result<String, FetchError>
    suspend fun fetchUserInfo(query: CreateCardRequest): Result<String, FetchError>
}
