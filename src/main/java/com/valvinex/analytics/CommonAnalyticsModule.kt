/*
 * Koin module that creates one AnalyticsTracker at startup and also includes analyticsModule.
 */
package com.valvinex.analytics

import org.koin.dsl.module
import tracking.AnalyticsTracker

val commonAnalyticsModule = module {
    single(createdAtStart = true) { AnalyticsTracker() }
    includes(analyticsModule)
}
