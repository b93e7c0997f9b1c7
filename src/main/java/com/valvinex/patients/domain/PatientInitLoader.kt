package com.valvinex.patients.domain

interface PatientInitLoader {

    /**
     * Returns null or an Unspecified result carrying an optional message.
     */
    suspend fun load(): LoadResult?

    sealed interface LoadResult{

        data class Unspecified(val message: String?) : LoadResult
    }
}
