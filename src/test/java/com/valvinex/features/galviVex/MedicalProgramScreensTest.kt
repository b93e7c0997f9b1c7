package com.valvinex.features.galviVex

import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.giveProgram
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.features.galviVex.screens.root.GalviVexFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** J71: the medical_program deeplink opens the program's home, which lists its categories. */
@RunWith(AppTestRunner::class)
class MedicalProgramScreensTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun deeplinkOpensTheHomeWithTheProgramsCategories() {
        backend.start()
        backend.giveProgram()
        AppHarness.signIn(backend)
        runBlocking {
            GlobalContext.get().get<EnvironmentConfig>().invoke()
            GlobalContext.get().get<LoadUserUseCase>().invoke()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        AppHarness.runUntil(20_000) { host.navController.currentDestination?.id != R.id.startFragment }

        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://medical_program", DeeplinkSource.Other, false, null))

        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.galviVexFragment })
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is GalviVexFragment && it.view != null } })
        val home = host.childFragmentManager.fragments.filterIsInstance<GalviVexFragment>().single()
        val categories = home.binding.categoriesContainer.categories
        AppHarness.runUntil { categories.adapter?.itemCount == 2 }
        println("J71 categories: ${categories.adapter?.itemCount} texts: ${AppHarness.screenTexts(activity)}")
        assertEquals(2, categories.adapter?.itemCount)
    }
}
