package com.valvinex.norveTro

import app.deeplink.visit.NorveTroDeeplink
import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NorveTroDeeplinkSingle : Function2<Scope, ParametersHolder, NorveTroDeeplink> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NorveTroDeeplink {
      // Parameters are ignored. The deeplink takes its analytics events only from the
      // NorveTroAnalyticsEvents in this scope.
      val tmpEvents = scope.get<NorveTroAnalyticsEvents>()
      return NorveTroDeeplink(tmpEvents)
    }
  }
