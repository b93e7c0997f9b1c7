package com.valvinex.norveTro

import makevisitapi.VisitCache
import specialties.SpecialtyContext
import com.valvinex.norveTro.domain.NorveTroFlowNavigator
import com.valvinex.products.domain.ProductsCertificateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda that builds a NorveTroFlowNavigator from three scope dependencies. The
 * ParametersHolder is ignored, so call-site parameters have no effect.
 */
class NorveTroFlowNavigatorFactory : Function2<Scope, ParametersHolder, NorveTroFlowNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NorveTroFlowNavigator {
      val tmpCertificateFlow = scope.inject<ProductsCertificateFlow>()
      val tmpVisitCache = scope.get<VisitCache>()
      val tmpSpecialtyContext = scope.get<SpecialtyContext>()
      return NorveTroFlowNavigator(tmpCertificateFlow, tmpVisitCache, tmpSpecialtyContext)
    }
  }
