/*
 * Creates location helpers behind the mobile services check. Each method builds its object from
 * the given context only when isHmsAvailable returns true and returns null otherwise, so callers
 * must handle a missing provider.
 */
package app.location.google

import android.content.Context
import app.connection.ConnectionFactory
import app.connection.ConnectionRequest
import com.valvinex.arch.managers.mobileServices.MobileServicesChecker
import com.valvinex.location.google.FusedLocationSource
import com.valvinex.location.google.LocationSettingsChecker

internal class GoogleLocationServicesFactory(
    private val mobileServicesManager: MobileServicesChecker
) : LocationServicesFactory {

    override fun createLocationProvider(context: Context): ConnectionFactory? {
        return if (mobileServicesManager.isHmsAvailable()) FusedLocationSource(context) else null
    }

    override fun createSettingsProvider(context: Context): ConnectionRequest? {
        return if (mobileServicesManager.isHmsAvailable()) LocationSettingsChecker(context) else null
    }

}
