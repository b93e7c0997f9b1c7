/*
 * Implements the app's MapController2 on top of a GoogleMap. Construction styles the map from a
 * raw resource and prepares a marker icon generator. After that, each call translates app markers,
 * camera updates and listeners into Google Maps calls. LatLng2 values are converted with toLatLng
 * on the way in, and Google markers come back wrapped in GoogleMarker.
 */
package app.maps.google

import android.content.Context
import app.comparators.PaddingUtils
import app.map.CameraUpdate
import app.map.LatLng2
import app.map.LatLngBounds2
import app.map.MapController2
import app.map.createMap
import app.map.MapMarker
import app.map.MapMarkerOption
import app.map.NewLatLngBoundsUpdate
import app.map.NewLatLngZoomUpdate
import app.mapicon.MarkerIconGenerator
import app.mapstyle.MapStyleResource
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import geo.convert.toLatLng

internal class GoogleMapWrapper(private val context: Context, private val map: GoogleMap) : MapController2 {
    /**
     * Built once from the context; used only by addTextMarker to draw numbers into bitmaps.
     */
    private val markerIconGenerator: MarkerIconGenerator = createMap(context)

    /**
     * Runs during construction, so the map carries the app style before any caller receives this
     * controller.
     */
    init {
        applyMapStyle()
    }

    private fun applyMapStyle() {
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                MapStyleResource.mapStyle
            )
        )
    }

    /**
     * Read fresh from the current projection on every access, so it reflects the camera at that
     * moment.
     */
    override val visibleBounds: LatLngBounds2
        get() {
            val projection = map.projection.visibleRegion
            val bounds = projection.latLngBounds
            return GoogleLatLngBounds(bounds)
        }

    override val zoom: Float
        get() = map.cameraPosition.zoom

    /**
     * Without an icon the map's default pin and anchor are used; with one, anchorU and anchorV are
     * fractions of the bitmap width and height, for example 0.5 and 1.0 put the bottom centre on
     * the position. Returns null when the map returns no marker.
     */
    override fun addMarker(marker: MapMarkerOption): MapMarker? {
        val options: MarkerOptions =
            MarkerOptions().position(marker.position.toLatLng())

        val icon = marker.icon
        if (icon != null) {
            options.anchor(icon.anchorU, icon.anchorV)
            options.icon(BitmapDescriptorFactory.fromBitmap(icon.bitmap.get()))
        }

        val googleMarker = map.addMarker(options)
        return if (googleMarker != null) GoogleMarker(googleMarker) else null
    }

    /**
     * The number is drawn as text, so 7 becomes the string "7" rendered into a bitmap, with the
     * default anchor.
     */
    override fun addTextMarker(position: LatLng2, number: Int): MapMarker? {
        val numberBitmap = markerIconGenerator.renderText(number.toString())

        val googleMarker = map.addMarker(
            MarkerOptions()
                .position(position.toLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(numberBitmap))
        )
        return if (googleMarker != null) GoogleMarker(googleMarker) else null
    }

    override fun setOnMapLoadedListener(listener: (Boolean) -> Unit) {
        // Google's loaded callback has no argument, so the listener is always called with true.
        map.setOnMapLoadedCallback { listener.invoke(true) }
    }

    override fun setOnMapLongClickListener(listener: () -> Unit) {
        map.setOnMapLongClickListener { listener.invoke() }
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        map.moveCamera(toCameraUpdate(cameraUpdate))
    }

    override fun setOnMarkerClickListener(listener: (MapMarker) -> Boolean) {
        // Each click builds a new GoogleMarker around the clicked marker, not the wrapper
        // addMarker returned, but tags are shared because they live on the Google marker. The
        // listener's Boolean goes back to Google, where true marks the click as consumed and skips
        // the default behaviour.
        map.setOnMarkerClickListener { marker -> listener.invoke(GoogleMarker(marker)) }
    }

    override fun clear() {
        // Removes every marker from the map, so GoogleMarker wrappers handed out earlier point at
        // markers that are gone.
        map.clear()
    }

    override fun setZoomEnabled(isEnabled: Boolean) {
        map.uiSettings.isZoomGesturesEnabled = isEnabled
    }

    override fun setScrollEnabled(isEnabled: Boolean) {
        map.uiSettings.isScrollGesturesEnabled = isEnabled
    }

    /**
     * Maps each app camera update to a Google CameraUpdate.
     */
    private fun toCameraUpdate(cameraUpdate: CameraUpdate): com.google.android.gms.maps.CameraUpdate {
        return when (cameraUpdate) {
            is NewLatLngZoomUpdate -> {
                CameraUpdateFactory.newLatLngZoom(
                    cameraUpdate.latLng.toLatLng(),
                    cameraUpdate.zoom
                )
            }

            is NewLatLngBoundsUpdate -> {
                // The cast requires bounds made by GoogleLatLngBounds, such as visibleBounds or
                // GoogleLatLngBoundsBuilder, and any other LatLngBounds2 throws
                // ClassCastException. Google only accepts a bounds update once the map view has
                // been laid out.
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
