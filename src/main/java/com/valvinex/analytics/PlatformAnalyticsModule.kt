/*
 * Registers a Koin module with three singletons. singleOf builds each one from its constructor.
 * AmplitudeTracker is also bound as Tracker, FirebaseTracker as EventTracker, and MyTrackerAdapter
 * as MyTrackerAdapter2.
 */
package com.valvinex.analytics

import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter2
import mytracker.MyTrackerAdapter
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import tracking.EventTracker
import tracking.Tracker
import app.analytics3.AmplitudeTracker
import app.analytics3.FirebaseTracker

val platformAnalyticsModule: Module = module {
    singleOf(::AmplitudeTracker) bind Tracker::class
    singleOf(::FirebaseTracker) bind EventTracker::class
    singleOf(::MyTrackerAdapter) bind MyTrackerAdapter2::class
}
