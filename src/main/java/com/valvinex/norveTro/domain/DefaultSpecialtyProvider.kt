/*
 * Supplies one fixed program service as the session. It is built once at construction with a
 * localized title, so every call returns the same instance.
 */
package com.valvinex.norveTro.domain

import com.valvinex.base.domain.StringResources
import programservice.ProgramService
import norvetro.navigation.VisitStringRes

class DefaultSpecialtyProvider(
    stringsProvider: StringResources,
) : NorveTroSessionProvider {
    private val defaultSpecialty = ProgramService(
        uuid = "0000",
        title = stringsProvider.getString(VisitStringRes.defaultSpecialtyTitle),
        0,
        null,
        emptyList(),
    )

    override fun getSession(): ProgramService {
        return defaultSpecialty
    }
}
