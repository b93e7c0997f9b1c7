package app.maps.google

import android.content.Context
import app.comparators.PaddingUtils
import app.map.CameraUpdate
import app.map.LatLng2
import app.map.LatLngBounds2
import app.map.MapController2
import app.map.MapFactory
import app.map.MapMarker
import app.map.MapMarkerOption
import app.map.NewLatLngBoundsUpdate
import app.map.NewLatLngZoomUpdate
import app.mapicon.MarkerIconGenerator
import app.mapstyle.MapStyleResource
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.c_2
import com.google.android.gms.maps.model.e_2
import geo.convert.toLatLng

/**
 * The style is applied at construction, so every wrapper starts styled before any marker or camera
 * call.
 */
internal class GoogleMapWrapper(private val context: Context, private val map: c_2) : MapController2 {
    private val markerIconGenerator: MarkerIconGenerator = MapFactory.createMap(context)

    init {
        applyMapStyle()
    }

    private fun applyMapStyle() {
        map.g(
            com.google.android.gms.maps.model.c_2.h(
                context,
                MapStyleResource.mapStyle
            )
        )
    }

    override val visibleBounds: LatLngBounds2
        get() {
            // Read from the current projection on every access and never cached, so the value
            // follows camera moves.
            val projection = map.e().a()
            val bounds = projection.latLngBounds
            return GoogleLatLngBounds(bounds)
        }

    override val zoom: Float
        get() = map.d().b

    override fun addMarker(marker: MapMarkerOption): MapMarker? {
        val options: e_2 =
            e_2().W(marker.position.toLatLng())

        val icon = marker.icon
        if (icon != null) {
            // Anchor and bitmap are set together, and only when an icon is given.
            options.h(icon.anchorU, icon.anchorV)
            options.S(com.google.android.gms.maps.model.b_2.a(icon.bitmap.get()))
        }

        val googleMarker = map.a(options)
        // A null from the map means no marker was added, and the caller gets null instead of a
        // wrapper.
        return if (googleMarker != null) GoogleMarker(googleMarker) else null
    }

    override fun addTextMarker(position: LatLng2, number: Int): MapMarker? {
        val numberBitmap = markerIconGenerator.renderText(number.toString())

        val googleMarker = map.a(
            e_2()
                .W(position.toLatLng())
                .S(com.google.android.gms.maps.model.b_2.a(numberBitmap))
        )
        return if (googleMarker != null) GoogleMarker(googleMarker) else null
    }

    override fun setOnMapLoadedListener(listener: (Boolean) -> Unit) {
        // The listener always receives true, because no failure is reported here.
        map.h { listener.invoke(true) }
    }

    override fun setOnMapLongClickListener(listener: () -> Unit) {
        map.i { listener.invoke() }
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        map.b(toCameraUpdate(cameraUpdate))
    }

    override fun setOnMarkerClickListener(listener: (MapMarker) -> Boolean) {
        // Each click wraps the marker in a new GoogleMarker, so listeners must not compare
        // wrappers by identity.
        map.j { marker -> listener.invoke(GoogleMarker(marker)) }
    }

    override fun clear() {
        map.c()
    }

    override fun setZoomEnabled(isEnabled: Boolean) {
        map.f().a(isEnabled)
    }

    override fun setScrollEnabled(isEnabled: Boolean) {
        map.f().b(isEnabled)
    }

    private fun toCameraUpdate(cameraUpdate: CameraUpdate): app.map.CameraUpdate {
        return when (cameraUpdate) {
            is NewLatLngZoomUpdate -> {
                CameraUpdateFactory.newLatLngZoom(
                    cameraUpdate.latLng.toLatLng(),
                    cameraUpdate.zoom
                )
            }

            is NewLatLngBoundsUpdate -> {
                // Throws ClassCastException unless the bounds are a GoogleLatLngBounds, such as
                // those from GoogleLatLngBoundsBuilder or visibleBounds.
                CameraUpdateFactory.newLatLngBounds(
                    (cameraUpdate.latLngBounds as GoogleLatLngBounds).bounds,
                    // the four paddings are reduced to the single padding the map API accepts
                    PaddingUtils.combine(
                        cameraUpdate.paddingLeft,
                        cameraUpdate.paddingRight,
                        cameraUpdate.paddingTop,
                        cameraUpdate.paddingBottom
                    )
                )
            }
        }
    }
}
