package com.valvinex.banners

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.banner.BannerItemData
import app.banner.model.BannerData
import backend.P11Data
import backend.StandInBackend
import backend.p11
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.Banner
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** J32: a banner of the stand-in is shown; a click opens its deeplink and a close hides it. */
@RunWith(AppTestRunner::class)
class BannersTest {
    private val backend = StandInBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(app)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun bannerIsShownClickedAndClosed() {
        val koin = GlobalContext.get()
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        runBlocking { koin.get<EnvironmentConfig>().invoke(null) }
        koin.get<FeatureFlagsPreferences>().apply {
            putBoolean("promoBanner", true)
            putString("deeplinkDomainWhiteList", "localhost")
        }
        val banner = P11Data.Banner("flu", "main_below_promo", "Flu shots", "valvinex://browser?link=https://localhost/flu")
        backend.p11.banners += banner

        val banners = koin.get<BannerLocalDataSource>()
        val scope = CoroutineScope(Dispatchers.Main)
        var shown: List<Banner>? = null
        banners.clearBanners(scope, listOf(BannerPlaceSlug.main_below_promo))
        scope.launch { banners.observeBanners(BannerPlaceSlug.main_below_promo, flowOf(null)).collect { shown = it } }
        AppHarness.runUntil { shown?.isNotEmpty() == true }
        val item = shown!!.single().let {
            BannerItemData(BannerData(title = it.title), it.slug, it.uuid, it.deeplink, it.place, it.action_url)
        }
        assertEquals(banner.uuid, item.uuid)

        banners.saveBanners(scope, listOf(item))
        banners.updateBanner(scope, item)
        AppHarness.runUntil { "click" in banner.actions && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("https://localhost/flu"), shadowOf(app).nextStartedActivity?.data)

        banners.deleteBanner(scope, item)
        AppHarness.runUntil { shown!!.isEmpty() && "close" in banner.actions }
        scope.cancel()
        assertEquals(setOf("show", "click", "close"), banner.actions.toSet())
        assertTrue(shown!!.isEmpty())
    }
}
