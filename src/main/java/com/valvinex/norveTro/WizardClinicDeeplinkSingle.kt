package com.valvinex.norveTro

import app.deeplink.visit.WizardClinicDeeplink
import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WizardClinicDeeplinkSingle : Function2<Scope, ParametersHolder, WizardClinicDeeplink> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WizardClinicDeeplink {
      // Parameters are ignored. The deeplink takes its analytics events only from the
      // NorveTroAnalyticsEvents in this scope.
      val tmpEvents = scope.get<NorveTroAnalyticsEvents>()
      return WizardClinicDeeplink(tmpEvents)
    }
  }
