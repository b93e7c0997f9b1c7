package com.valvinex.norveTro.domain

import com.valvinex.analytics.FlowType
import com.valvinex.analytics.ParamsRepository
import com.valvinex.products.domain.ProductsCertificateFlow
import visitaccess.SpecialtyContext
import visitnavigation.VisitCache

class NorveTroFlowNavigator(
    private val productsNavigator: ProductsCertificateFlow,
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
        // When the patient is allowed, the flow is tracked without eventName. Otherwise only
        // eventName reaches the purchase proposal and every other argument is dropped.
        if (patientIsAllowedToMakeAppointment.invoke()) norveTroGlobalNavigator.trackFlow(
            flowType = flowType,
            uuid = uuid,
            title = title,
            promoIsAvailable = promoIsAvailable,
            referrer = referrer,
            deeplink = deeplink
        )
        else productsNavigator.showVmiPurchaseProposal(eventName)
    }
}
