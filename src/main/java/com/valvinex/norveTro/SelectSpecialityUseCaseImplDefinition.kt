/*
 * Builds a SelectSpecialityUseCaseImpl by resolving its five named arguments through get(), so
 * each of their types needs a definition reachable from this scope.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.SelectSpecialityUseCaseImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val selectSpecialityUseCaseImplDefinition: Scope.(ParametersHolder) -> SelectSpecialityUseCaseImpl =
    {
        SelectSpecialityUseCaseImpl(
            verifyPreSelectedSpeciality = get(),
            dialogsNavigator = get(),
            stringsProvider = get(),
            norveTroStateHolder = get(),
            specialtyNavigator = get(),
        )
    }
