/*
 * Returns a new VisitIdGenerator from each invoke and reads neither the scope nor the parameters,
 * so it depends on no other definition.
 */
package com.valvinex.norveTro

import app.events3.VisitIdGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VisitIdGeneratorSingle : Function2<Scope, ParametersHolder, VisitIdGenerator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VisitIdGenerator = VisitIdGenerator()
  }
