package com.valvinex.mainScreen

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import backend.P11Data
import backend.StandInBackend
import backend.p11
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.mainScreen.viewmodel.MainScreenViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mainscreen.Button
import mainscreen.CarouselContainer
import mainscreen.GridContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf

/** J29: the backend-driven main screen shows the stand-in's blocks, and an item opens its deeplink. */
@RunWith(AppTestRunner::class)
class MainScreenTest {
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
    fun blocksComeFromTheBackendAndAButtonOpensItsDeeplink() {
        val koin = GlobalContext.get()
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        runBlocking { koin.get<EnvironmentConfig>().invoke(null) }
        koin.get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", "localhost")
        backend.p11.blocks.add(0, P11Data.Block.Button("site", "Our site", "valvinex://browser?link=https://localhost/site"))

        val viewModel = koin.createScope("main", named("com.valvinex.app.di.mainScreenContainer")).get<MainScreenViewModel>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect {} }
        viewModel.clearAll()
        AppHarness.runUntil { viewModel.state.value.items.isNotEmpty() }
        collecting.cancel()

        val blocks = viewModel.state.value.items
        assertEquals(listOf(Button::class, GridContainer::class, CarouselContainer::class, Button::class), blocks.map { it::class })
        assertEquals(listOf("doctor_at_home", "make_visit", "telemed"), (blocks[1] as GridContainer).items.map { it.slug })

        viewModel.selectItem(blocks[0] as Button)
        AppHarness.runUntil(5_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("https://localhost/site"), shadowOf(app).nextStartedActivity?.data)
    }
}
