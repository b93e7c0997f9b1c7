package com.valvinex.patients.domain

interface PatientCardLoader {

    suspend fun loadCard(id: String): LoadResult

    /**
     * Unspecified is the only result variant, and its message defaults to null.
     */
    sealed class LoadResult {

        data class Unspecified(val message: String? = null) : LoadResult()
    }
}
