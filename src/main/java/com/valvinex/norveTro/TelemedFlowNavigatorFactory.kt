/*
 * Creates a TelemedFlowNavigatorImpl whose only input is the scope's NavigationEventSource. The
 * parameters are ignored, and scope.get throws if no NavigationEventSource definition can be
 * reached.
 */
package com.valvinex.norveTro

import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.norveTro.platform.TelemedFlowNavigatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TelemedFlowNavigatorFactory : Function2<Scope, ParametersHolder, TelemedFlowNavigatorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelemedFlowNavigatorImpl {
      val tmpNavigationEventSource = scope.get<NavigationEventSource>()
      return TelemedFlowNavigatorImpl(tmpNavigationEventSource)
    }
  }
