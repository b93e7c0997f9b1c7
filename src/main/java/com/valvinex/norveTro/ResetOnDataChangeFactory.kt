/*
 * Builds a ResetOnDataChange from the scope's NorveTroStateProvider, NorveTroStore and navigator,
 * resolved by type in that order. The parameters are ignored, and a missing definition throws
 * before construction.
 */
package com.valvinex.norveTro

import navigation.NorveTroNavigator as MakeVisitNavigator
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.ResetOnDataChange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResetOnDataChangeFactory : Function2<Scope, ParametersHolder, ResetOnDataChange> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetOnDataChange {
      val tmpStateProvider = scope.get<NorveTroStateProvider>()
      val tmpStore = scope.get<NorveTroStore>()
      // MakeVisitNavigator is an import alias for navigation.NorveTroNavigator.
      val tmpNavigator = scope.get<MakeVisitNavigator>()
      return ResetOnDataChange(tmpStateProvider, tmpStore, tmpNavigator)
    }
  }
