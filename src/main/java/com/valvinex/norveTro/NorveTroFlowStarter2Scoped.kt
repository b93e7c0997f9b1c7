package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroFlowStarter
import com.valvinex.norveTro.domain.NorveTroFlowStarter2
import com.valvinex.norveTro.domain.NorveTroStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NorveTroFlowStarter2Scoped : Function2<Scope, ParametersHolder, NorveTroFlowStarter2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NorveTroFlowStarter2 {
      val tmpStateProvider = scope.get<NorveTroStateProvider>()
      // NorveTroFlowStarter2 needs the first starter from this same scope, so a
      // NorveTroFlowStarter definition must be reachable here.
      val tmpStarter1 = scope.get<NorveTroFlowStarter>()
      return NorveTroFlowStarter2(tmpStateProvider, tmpStarter1)
    }
  }
