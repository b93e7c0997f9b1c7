/*
 * Chooses a map implementation from the available mobile services: with GMS it returns Yandex map
 * fragments and bounds builders, with HMS Google ones, otherwise null. When GMS is present, the
 * constructor sets the MapKit key and initializes MapKit before any fragment is requested.
 */
package app.maps

import android.content.Context
import androidx.fragment.app.Fragment
import com.valvinex.arch.managers.mobileServices.MobileServicesChecker
import com.valvinex.maps.yandex.YandexLatLngBounds
import com.valvinex.maps.yandex.YandexMapFragment
import com.yandex.mapkit.MapKitFactory
import config.ApiKeyType
import app.maps.google.GoogleLatLngBounds
import app.maps.google.GoogleMapFragment
import app.map.LatLngBounds2
import app.file.metadata.FileMetadata

open class PlatformMapFragmentProvider(
    platformManager: FileMetadata,
    private val mobileServicesManager: MobileServicesChecker,
    context: Context,
) : ClinicMapRepository {
    init {
        if (mobileServicesManager.isGmsAvailable()) {
            MapKitInitializer.initialize(platformManager.getApiKey(ApiKeyType.MAP_KIT), context)
        }
    }

    override fun createFragment(): Fragment? {
        // GMS is checked first, so a device reporting both services gets the Yandex map.
        return when {
            mobileServicesManager.isGmsAvailable() -> YandexMapFragment()
            mobileServicesManager.isHmsAvailable() -> GoogleMapFragment()
            else -> null
        }
    }

    override fun createBoundsBuilder(): LatLngBounds2.Builder? {
        return when {
            // Uses the same order as createFragment, so the builder matches the map fragment.
            mobileServicesManager.isGmsAvailable() -> YandexLatLngBounds.Builder()
            mobileServicesManager.isHmsAvailable() -> GoogleLatLngBounds.GoogleLatLngBoundsBuilder()
            else -> null
        }
    }

    /**
     * Process-wide guard, so building several providers sets the MapKit key and initializes it
     * only once.
     */
    object MapKitInitializer {
        private var initialized = false

        fun initialize(apiKey: String, context: Context) {
            if (initialized) {
                return
            }

            MapKitFactory.setApiKey(apiKey)
            MapKitFactory.initialize(context)
            // The flag is set only after both calls return, so if one throws it stays false and a
            // later provider tries again.
            initialized = true
        }
    }
}
