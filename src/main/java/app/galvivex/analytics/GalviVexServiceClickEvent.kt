/*
 * Builds serializable service-click analytics events that all share one event name and differ by
 * the encoded ServiceClickType. Each subclass fixes its type and hands its transient params to
 * KmmEventWithParams through this base class. Only type and, for the search events, search_input
 * are encoded.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ServiceClickType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Because the class is abstract, only the three nested subclasses are instantiated here, each by
 * its serial name.
 */
@Serializable
abstract class GalviVexServiceClickEvent(
    val type: ServiceClickType,
    // Not serialized and has no usable default, so decoding an event throws.
    @Transient
    private val kmmBaseParams: KmmBaseParams = TODO(),
) : KmmEventWithParams("profile_galvivex_service_click", kmmBaseParams) {

    /**
     * Only the click params reach the base event; no service-type params are taken.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ServiceClick.AllSearch")
    class AllSearch(
        @SerialName(value = "search_input") val search_input: String,
        @Transient
        private val serviceClickParams: BaseServiceClickParams = TODO(),
    ) : GalviVexServiceClickEvent(
        type = ServiceClickType.all_search,
        kmmBaseParams = serviceClickParams,
    )

    /**
     * The params are joined with +, click params on the left.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ServiceClick.ServiceSearch")
    class ServiceSearch(
        @SerialName(value = "search_input") val search_input: String,
        @Transient
        private val serviceTypeParams: BaseServiceTypeParams = TODO(),
        @Transient
        private val serviceClickParams: BaseServiceClickParams = TODO(),
    ) : GalviVexServiceClickEvent(
        type = ServiceClickType.service_search,
        kmmBaseParams = serviceClickParams + serviceTypeParams,
    )

    /**
     * It has no search_input, so only type is encoded.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ServiceClick.ServiceScreen")
    class ServiceScreen(
        @Transient
        private val serviceTypeParams: BaseServiceTypeParams = TODO(),
        @Transient
        private val serviceClickParams: BaseServiceClickParams = TODO(),
    ) : GalviVexServiceClickEvent(
        type = ServiceClickType.service_screen,
        kmmBaseParams = serviceClickParams + serviceTypeParams,
    )
}
