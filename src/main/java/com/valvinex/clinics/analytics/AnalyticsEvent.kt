package com.valvinex.clinics.analytics

/** An analytics event of the clinics screens (ClinicsAnalyticsEvents). */
interface AnalyticsEvent
