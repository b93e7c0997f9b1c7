package app.maps

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.maps.yandex.YandexMapFragment
import com.valvinex.testing.AppTestRunner
import com.yandex.mapkit.MapKitFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The clinics map: with the Yandex maps flag on, the provider starts MapKit with the platform manager's
 * key and hands the clinics screen the Yandex map fragment.
 */
@RunWith(AppTestRunner::class)
class MapFragmentProviderTest {
    @Test
    fun yandexMapFlagGivesTheYandexMapStartedWithItsKey() {
        val koin = GlobalContext.get()
        koin.get<FeatureFlagsPreferences>().putBoolean("useYandexMaps", true)

        val provider = DefaultMapFragmentProvider(koin.get(), koin.get(), ApplicationProvider.getApplicationContext<Application>())

        assertEquals("stand-in-map-kit-key", MapKitFactory.apiKey)
        assertTrue(provider.createFragment() is YandexMapFragment)
    }
}
