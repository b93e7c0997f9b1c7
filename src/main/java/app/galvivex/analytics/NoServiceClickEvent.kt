/*
 * Defines the analytics events sent when a user clicks while no service is available. Each
 * subclass fixes a NoServiceClickType and passes the search input to the base, which hands one
 * shared event name to KmmEventWithParams. The service screen and service search variants also
 * forward BaseServiceTypeParams as the base's extra params. The all-search variants leave extra
 * null. Each subclass carries its own SerialName for polymorphic encoding.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceClickType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only type and search_input are encoded properties of the base; extra is transient and is only
 * forwarded to KmmEventWithParams.
 */
@Serializable
abstract class NoServiceClickEvent(
    val type: NoServiceClickType,
    val search_input: String,
    @Transient private val extra: KmmBaseParams? = null
) : KmmEventWithParams(MED_PROGRAM_NO_SERVICE_CLICK_EVENT, extra) {

    // Transient constructor values need a default; they cannot be restored when decoding.
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceClick.AllSearch")
    class AllSearchEvent(
        @Transient private val searchInputParam: String = TODO()
    ) : NoServiceClickEvent(
        NoServiceClickType.all_search,
        searchInputParam
    )

    /**
     * Like AllSearchEvent but tagged all_search_empty, and it also leaves the base's extra params
     * null.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceClick.AllSearchEmpty")
    class AllSearchEmptyEvent(
        @Transient private val searchInputParam: String = TODO()
    ) : NoServiceClickEvent(
        NoServiceClickType.all_search_empty,
        searchInputParam
    )

    /**
     * Service variants pass serviceTypeParams as the base's extra, so the service type reaches
     * KmmEventWithParams instead of an encoded field.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceClick.ServiceScreen")
    class ServiceScreenEvent(
        @Transient private val searchInputParam: String = TODO(),
        @Transient private val serviceTypeParams: BaseServiceTypeParams = TODO()
    ) : NoServiceClickEvent(
        NoServiceClickType.service_screen,
        searchInputParam,
        serviceTypeParams
    )

    /**
     * Differs from ServiceScreenEvent only in its click type and serial name.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceClick.ServiceSearch")
    class ServiceSearchEvent(
        @Transient private val searchInputParam: String = TODO(),
        @Transient private val serviceTypeParams: BaseServiceTypeParams = TODO()
    ) : NoServiceClickEvent(
        NoServiceClickType.service_search,
        searchInputParam,
        serviceTypeParams
    )

    /**
     * Tagged service_search_empty and built the same way as the other service variants.
     */
    @Serializable
    @SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.NoServiceClick.ServiceSearchEmpty")
    class ServiceSearchEmptyEvent(
        @Transient private val searchInputParam: String = TODO(),
        @Transient private val serviceTypeParams: BaseServiceTypeParams = TODO()
    ) : NoServiceClickEvent(
        NoServiceClickType.service_search_empty,
        searchInputParam,
        serviceTypeParams
    )
}

/**
 * Every subclass reports under this one name, so the type field is what tells the clicks apart.
 */
private const val MED_PROGRAM_NO_SERVICE_CLICK_EVENT = "profile_galvivex_noService_click"
