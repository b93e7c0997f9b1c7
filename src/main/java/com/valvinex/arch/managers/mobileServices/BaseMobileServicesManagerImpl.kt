/*
 * Implements MobileServicesChecker's two checks. isGmsAvailable returns the useYandexMaps value
 * from FeatureFlags, which Koin injects lazily. isHmsAvailable asks GoogleApiAvailability whether
 * Google Play services report SUCCESS for the application.
 */
package com.valvinex.arch.managers.mobileServices

import android.app.Application
import com.valvinex.featureFlags.domain.FeatureFlags
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal abstract class BaseMobileServicesManagerImpl(private val application: Application) : MobileServicesChecker, KoinComponent {

    private val featureFlags by inject<FeatureFlags>()

    override fun isGmsAvailable() = featureFlags.useYandexMaps

    /**
     * Any result other than ConnectionResult.SUCCESS makes this false, for example when an update
     * is required.
     */
    override fun isHmsAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS

}
