package com.valvinex.norveTro

import app.deeplink.visit.WizardTelemedDeeplink
import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WizardTelemedDeeplinkSingle : Function2<Scope, ParametersHolder, WizardTelemedDeeplink> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WizardTelemedDeeplink {
      // Parameters are ignored. The deeplink takes its analytics events only from the
      // NorveTroAnalyticsEvents in this scope.
      val tmpEvents = scope.get<NorveTroAnalyticsEvents>()
      return WizardTelemedDeeplink(tmpEvents)
    }
  }
