package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroFlowUseCase
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * Parameters are ignored; each get() resolves its argument by type from this scope whenever the
 * factory runs.
 */
val norveTroFlowUseCaseDefinition: Scope.(ParametersHolder) -> NorveTroFlowUseCase =
    {
        NorveTroFlowUseCase(
            coroutineDispatcherHolder = get(),
            dialogManager = get(),
            navigationEventSource = get(),
            fileMetadata = get(),
            analytics = get(),
            stringProvider = get(),
            logoutManager = get()
        )
    }
