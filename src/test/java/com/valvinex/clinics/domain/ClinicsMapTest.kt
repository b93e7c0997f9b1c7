/*
 * Drives the clusters use case the way the map camera does: it sets a MapPosition with a Moscow
 * box and a zoom on the shared selection holder, then reads the screen state. At zoom 8 the two
 * clinics inside the box come back as one cluster of count 2. At zoom 16 the same box returns the
 * two clinics themselves. The map view model, built for the same "map" key, turns those clinics
 * into MarkerData. Its icons come from one VectorBitmapCache, so identity checks tie each marker
 * to the icon resource for its kind. No map view is created: the repository returns null for both
 * the fragment and the bounds builder.
 */
package com.valvinex.clinics.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.bitmap.VectorBitmapCache
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import app.map.LatLng2
import app.maps.ClinicMapRepository
import app.maps.google.GoogleLatLngBounds
import backend.StandInBackend
import bravino.ClinicsNavigator2
import clinic.schedule.MarkerData
import clinics.ClinicsClusters
import clinics.MapPosition
import clinics.navigation.MapIconResources
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.clinics.screens.clinic.list.ClinicsMapController
import com.valvinex.clinics.screens.clinic.list.ClinicsMapViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The map's data as the clinics map reaches it: the camera's box and zoom go to the stand-in backend
 * through the clusters use case; far out the clinics come back as clusters, near as clinics, and
 * the map view model gives each clinic the marker of its kind.
 */
@RunWith(AppTestRunner::class)
class ClinicsMapTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    /**
     * Everything launched here runs on Main; tearDown cancels the scope before the backend stops.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val handler = TestClinicHandler(backend)

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    @Test
    fun farZoomGivesClustersNearZoomGivesClinicMarkersOfTheirKind() {
        val manager = koin.get<ClinicsManager>()
        manager.handlerManager.register("map", handler, scope)
        // The clusters use case and the controller share one selection holder, so setting
        // selectedClinic below plays the role of a camera move.
        val selection = ClinicSelectionHolder()
        val clusters = GetClinicsClustersUseCaseImpl(
            ClinicsFilters(manager, "map"), scope, koin.get(), koin.get(), koin.get(), selection, manager, "map",
        )
        val location = RequestCurrentLocationUseCaseImpl(scope, koin.get())
        // Creates no fragment and no bounds builder, so the controller works without a real map.
        val noMap = object : ClinicMapRepository {
            override fun createFragment() = null
            override fun createBoundsBuilder() = null
        }
        // The filter source always supplies an empty filter list.
        val controller = ClinicsMapController(noMap, ClinicFilterSource { MutableStateFlow(emptyList<Any>()) }, selection, manager, koin.get(), location, "map")
        // The assertSame checks below rely on this cache returning the same bitmap each time for a
        // given resource.
        val icons = VectorBitmapCache(ApplicationProvider.getApplicationContext<Context>())
        val viewModel = ClinicsMapViewModel(
            ClinicViewTypeHolder(manager, "map"), controller, clusters, manager,
            ClinicsListLocationUseCaseImpl(scope, koin.get(), koin.get()), icons, ClinicsNavigator2(koin.get()),
            location, "map", "q", 0, null,
        )
        // A collector on the loading flow is started before the first camera position is set;
        // tearDown cancels it with the scope.
        scope.launch { viewModel.getLoadingFlow().collect {} }
        val moscow = GoogleLatLngBounds(LatLngBounds(LatLng(55.0, 37.0), LatLng(56.5, 38.0)))
        // Null until the first result arrives; the cast expects ClinicsClusters.
        fun shown() = clusters.observeScreenState().value as ClinicsClusters?

        selection.selectedClinic.value = MapPosition(moscow, 8f)
        assertTrue(AppHarness.runUntil { shown() != null })
        // At zoom 8 the two clinics in the box are grouped, so the counts are [2].
        assertEquals(listOf(2), shown()!!.clusters.map { it.count })

        selection.selectedClinic.value = MapPosition(moscow, 16f)
        // At zoom 16 the same box returns individual clinics, two of them.
        assertTrue(AppHarness.runUntil { shown()!!.clinics.size == 2 })
        var markers: List<MarkerData> = emptyList()
        // The collector keeps only the latest marker list, which the wait below checks by size.
        scope.launch { viewModel.getClinicMarkersFlow().collect { markers = it } }
        assertTrue(AppHarness.runUntil { markers.size == 2 })
        val dental = markers.single { it.clinic.title == "Dental clinic Arbat" }
        // assertSame requires the exact bitmap the cache holds for the stomatology icon, not just
        // an equal one.
        assertSame(icons[MapIconResources.STOMATOLOGY_ICON], dental.icon!!.bitmap.get())
        // For the other clinic only the selected icon is checked, against the cache's
        // selected-clinic bitmap.
        assertSame(icons[MapIconResources.CLINIC_SELECTED_ICON], markers.single { it != dental }.selectedIcon!!.bitmap.get())
        // The marker keeps the clinic's coordinates, here 55.7520, 37.5930.
        assertEquals(LatLng2(55.7520, 37.5930), dental.location)
    }
}
