/*
 * Collects the analytics events for the clinic screens under one interface. Events that carry no
 * data are singleton objects. Events that record context are classes with read-only fields: a list
 * size, whether a clinic was picked, the clinic with its navigation or info type, or a button type
 * string.
 */
package com.valvinex.clinics.analytics

import clinics.Clinic

interface ClinicsAnalyticsEvents {

    object ClinicListScreenViewed : AnalyticsEvent {
    }

    object ClinicDetailsScreenViewed : AnalyticsEvent {
    }

    object ClinicMapScreenViewed : AnalyticsEvent {
    }

    object ResultsClicked : AnalyticsEvent {
    }

    object SearchInputOpened : AnalyticsEvent {
    }

    class SearchInputUsed(
        val listSize: Int,
    ) : AnalyticsEvent

    class SearchInputClosed(
        val clinicSelected: Boolean,
    ) : AnalyticsEvent

    object IntegrationSelectClicked : AnalyticsEvent {
    }

    class ClinicSelected(
        val clinic: Clinic,
        val clinicListSize: Int,
    ) : AnalyticsEvent

    class ClinicNavigated(
        val clinic: Clinic,
        val navigationType: BraviNoType,
    ) : AnalyticsEvent

    /**
     * Tells whether ClinicNavigated came from the list or the map; the lowercase constant names
     * are what name() returns.
     */
    enum class BraviNoType {
        list,
        map,
    }

    class ClinicAdditionalInfoClicked(
        val clinic: Clinic,
        val additionalInfoType: ClinicAdditionalInfoType,
    ) : AnalyticsEvent

    /**
     * Says which additional-info section ClinicAdditionalInfoClicked refers to, either schedule or
     * doctors.
     */
    enum class ClinicAdditionalInfoType {
        schedule,
        doctors,
    }

    object GetDirectionsClicked : AnalyticsEvent {
    }

    object DirectionsGuideOpened : AnalyticsEvent {
    }
    class ListRightButtonClicked(val type: String) : AnalyticsEvent {
    }
}
