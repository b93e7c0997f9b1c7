package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NorveTroStateHolderScoped : Function2<Scope, ParametersHolder, NorveTroStateHolder> {
    /**
     * This wraps the scope's NorveTroStore. Nothing else is read and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NorveTroStateHolder =
        NorveTroStateHolder(scope.get<NorveTroStore>())
  }
