/*
 * Turns map bounds into camera updates with fixed padding, and passes the controller's clinic flow
 * on as currentLocation. cameraUpdates maps initialBounds, which subclasses may override. By
 * default it emits one bounds value built over the default coordinates. It emits nothing when the
 * repository gives no bounds builder.
 */
package com.valvinex.clinics.screens.clinic.list

import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.clinics.domain.ClinicListController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.map.CameraUpdate
import app.map.CameraUpdateFactory
import app.map.LatLng2
import app.map.LatLngBounds2
import app.maps.ClinicMapRepository

open class MapController(
    private val mapProvider: ClinicMapRepository,
    requestCurrentLocationUseCase: ClinicListController
) {

    protected open val initialBounds: Flow<LatLngBounds2>
        get() = initialCameraBounds

    private val boundsFlow = MutableStateFlow<LatLngBounds2?>(null)
    private val currentLocationFlow = requestCurrentLocationUseCase.observeClinics()

    /**
     * The flow is cold, so the bounds are rebuilt each time it is collected.
     */
    private val initialCameraBounds = flow {
        getBounds()?.let { emit(it) }
    }

    /**
     * The getter builds a new mapped flow on every access.
     */
    val cameraUpdates: Flow<CameraUpdate>
        get() = initialBounds.map { bounds ->
            toCameraUpdate(bounds)
        }

    val currentLocation get() = currentLocationFlow

    protected fun getBounds(objectsCoordinates: List<LatLng2> = emptyList()): LatLngBounds2? {
        // With no builder, null is returned and initialCameraBounds emits nothing.
        var builder = mapProvider.createBoundsBuilder() ?: return null
        // With nothing to fit, the default area is shown
        objectsCoordinates.ifEmpty { DEFAULT_COORDINATES }.forEach { builder = builder.include(it) }
        return builder.build()
    }

    /**
     * The padding values are pixels converted from 36 dp left, 64 dp right and 66 dp top and
     * bottom.
     */
    protected fun toCameraUpdate(bounds: LatLngBounds2): CameraUpdate {
        return CameraUpdateFactory.newLatLngBounds(
            bounds,
            LEFT_PADDING,
            RIGHT_PADDING,
            TOP_PADDING,
            BOTTOM_PADDING
        )
    }

    companion object {

        const val ZOOM_LEVEL = 8
        private val DEFAULT_COORDINATES = listOf(
            LatLng2(55.901064, 37.284272),
            LatLng2(55.577105, 37.882850),
        )
        private val LEFT_PADDING = 36.dpToPxInt()
        private val RIGHT_PADDING = 64.dpToPxInt()
        private val TOP_PADDING = 66.dpToPxInt()
        private val BOTTOM_PADDING = 66.dpToPxInt()
    }
}
