package com.valvinex.norveTro.domain

import app.analytics.visit.VisitBaseParams
import com.valvinex.analytics.KmmEventWithParams

interface NorveTroErrorHandler {
    /**
     * Takes the event as a lambda over the wizard's base parameters rather than as the event itself.
     */
    fun logNorveTroEvent(eventTransform: suspend (VisitBaseParams) -> KmmEventWithParams?)
}
