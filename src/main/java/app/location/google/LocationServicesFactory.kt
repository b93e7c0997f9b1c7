package app.location.google

import android.content.Context
import app.connection.ConnectionFactory
import app.connection.ConnectionRequest

/**
 * Builds the location clients of the device's mobile services; null when they are missing.
 */
interface LocationServicesFactory {
    fun createLocationProvider(context: Context): ConnectionFactory?

    fun createSettingsProvider(context: Context): ConnectionRequest?
}
