package com.valvinex.clinics.domain

import com.valvinex.arch.managers.location.LocationStateProvider
import com.valvinex.testing.AppTestRunner
import json.LocalPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The location permission as the clinics list uses it: the first visit asks the screen to request the location
 * permission; once it has been asked, later visits ask the location manager for updates instead.
 */
@RunWith(AppTestRunner::class)
class ClinicsListLocationTest {
    private val koin get() = GlobalContext.get()

    private fun useCase() = ClinicsListLocationUseCaseImpl(CoroutineScope(Dispatchers.Unconfined), koin.get<LocationStateProvider>(), koin.get())

    @Test
    fun permissionIsAskedForOnceThenRemembered() {
        val prefs = koin.get<LocalPrefs>()
        assertEquals(listOf(Unit), useCase().observeError().replayCache)

        useCase().search()
        assertTrue(prefs.clinicsListLocationPermissionRequested)
        assertTrue(useCase().observeError().replayCache.isEmpty())
    }
}
