package com.valvinex.norveTro

import com.valvinex.norveTro.domain.SpecialtyNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Thirteen get() calls, including norveTroNavigator and dateTimeNavigator, whose own dependencies
 * must all be resolvable too.
 */
val specialtyNavigatorDefinition: Scope.(ParametersHolder) -> SpecialtyNavigator =
    {
        SpecialtyNavigator(
            scope = get(),
            norveTroAnalyticSender = get(),
            norveTroStateHolder = get(),
            kmmNorveTroStateHolder = get(),
            norveTroNavigator = get(),
            dialogsNavigator = get(),
            unknownSpecialityHolder = get(),
            confirmSelectedSpecialty = get(),
            selectClinicAndDoctor = get(),
            specialtyManager = get(),
            closeNorveTroFlow = get(),
            platformManager = get(),
            dateTimeNavigator = get(),
        )
    }
