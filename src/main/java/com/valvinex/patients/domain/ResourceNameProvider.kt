package com.valvinex.patients.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.valvinex.environment.domain.ConfigStore

class ResourceNameProvider(private val resourcesInMemoryApi: ConfigStore) : PatientFilterStateProvider {

    override fun invoke(): Either<PatientNotFound, String> {
        // Both a missing config and a missing resource name map to PatientNotFound.
        return when (val resourceName = resourcesInMemoryApi.config?.resourcesUrl) {
            is String -> resourceName.right()
            else -> PatientNotFound.INSTANCE.left()
        }
    }
}
