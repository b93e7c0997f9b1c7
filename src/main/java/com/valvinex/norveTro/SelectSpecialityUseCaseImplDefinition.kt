package com.valvinex.norveTro

import com.valvinex.norveTro.domain.SelectSpecialityUseCaseImpl
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * Named arguments mean renaming a constructor parameter breaks compilation here instead of
 * silently swapping dependencies.
 */
val selectSpecialityUseCaseImplDefinition: Scope.(ParametersHolder) -> SelectSpecialityUseCaseImpl =
    {
        SelectSpecialityUseCaseImpl(
            verifyPreSelectedSpecialityUseCase = get(),
            dialogManager = get(),
            stringResources = get(),
            norveTroStateProvider = get(),
            navigator = get(),
        )
    }
