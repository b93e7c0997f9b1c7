/*
 * Routes a flow request: when the SpecialtyContext check passes, the VisitCache starts the flow
 * with the given parameters; otherwise the products flow shows a purchase proposal for the event
 * name.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.FlowType
import com.valvinex.analytics.ParamsRepository
import com.valvinex.products.domain.ProductsCertificateFlow
import makevisitapi.VisitCache
import specialties.SpecialtyContext

class NorveTroFlowNavigator(
    private val productsNavigator: Lazy<ProductsCertificateFlow>,
    private val norveTroGlobalNavigator: VisitCache,
    private val patientIsAllowedToMakeAppointment: SpecialtyContext
) : NorveTroAnalyticsEvents {

    override fun trackFlow(
        flowType: FlowType,
        uuid: String?,
        title: String?,
        promoIsAvailable: Boolean?,
        referrer: String?,
        eventName: ParamsRepository.EventName?,
        deeplink: String?
    ) {
        // The Lazy products flow is read only on the fallback branch, the one place eventName is
        // used.
        if (patientIsAllowedToMakeAppointment.invoke()) norveTroGlobalNavigator.startFlow(flowType, uuid, title, promoIsAvailable, referrer, deeplink)
        else productsNavigator.value.showVmiPurchaseProposal(eventName)
    }
}
