package com.valvinex.patients.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.valvinex.environment.domain.ConfigStore

class ResourceNameProvider(private val resourcesInMemoryApi: ConfigStore) : PatientFilterStateProvider {

    override fun invoke(): Either<GetAppealNotice, String> {
        // Both a missing config and a missing resource name map to GetAppealNotice.
        return when (val resourceName = resourcesInMemoryApi.config?.resourceName) {
            is String -> right(resourceName)
            else -> left(GetAppealNotice)
        }
    }
}
