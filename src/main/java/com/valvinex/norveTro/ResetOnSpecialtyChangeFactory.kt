/*
 * Builds a ResetOnSpecialtyChange from the same three scope dependencies as
 * ResetOnDataChangeFactory: state provider, store and navigator. Each is resolved by type in
 * order, the parameters go unread, and a missing definition aborts the call.
 */
package com.valvinex.norveTro

import navigation.NorveTroNavigator as MakeVisitNavigator
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.ResetOnSpecialtyChange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResetOnSpecialtyChangeFactory : Function2<Scope, ParametersHolder, ResetOnSpecialtyChange> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetOnSpecialtyChange {
      val tmpStateProvider = scope.get<NorveTroStateProvider>()
      val tmpStore = scope.get<NorveTroStore>()
      // The aliased name resolves navigation.NorveTroNavigator.
      val tmpNavigator = scope.get<MakeVisitNavigator>()
      return ResetOnSpecialtyChange(tmpStateProvider, tmpStore, tmpNavigator)
    }
  }
