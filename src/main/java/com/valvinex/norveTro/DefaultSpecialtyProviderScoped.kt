/*
 * Supplies a DefaultSpecialtyProvider built on the scope's StringResources. The parameters are
 * ignored, and a scope without a StringResources definition makes scope.get throw.
 */
package com.valvinex.norveTro

import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.domain.DefaultSpecialtyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultSpecialtyProviderScoped : Function2<Scope, ParametersHolder, DefaultSpecialtyProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultSpecialtyProvider {
      val tmpStringResources = scope.get<StringResources>()
      return DefaultSpecialtyProvider(tmpStringResources)
    }
  }
