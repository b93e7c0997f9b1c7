/*
 * Adapts a Yandex MapKit map to the app's MapController2. It turns camera updates into MapKit
 * camera positions, creates placemarks that carry a back-reference to their YandexMarker, and
 * routes listener events to one stored callback per event kind. On construction it applies a style
 * from a raw resource and registers collection, input and camera listeners. The collection
 * listener attaches the shared tap listener to each placemark added to the map's top-level
 * collection and detaches it on removal. Setting a callback replaces the previous one, and events
 * that arrive while no callback is set are dropped.
 */
package com.valvinex.maps.yandex

import android.content.Context
import android.graphics.PointF
import app.mapstyle.MapStyleResource
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollectionListener
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.Session
import com.yandex.runtime.image.ImageProvider
import geo.convert.toPoint
import logging.Logger2
import app.map.BitmapDescriptor
import app.map.CameraUpdate
import app.map.IconData
import app.map.LatLng2
import app.map.LatLngBounds2
import app.map.MapController2
import app.map.createMap
import app.map.MapMarker
import app.map.MapMarkerOption
import app.map.NewLatLngBoundsUpdate
import app.map.NewLatLngZoomUpdate

internal class YandexMapController(
    private val context: Context,
    private val mapView: MapView,
) : MapController2 {

    private val map = mapView.mapWindow.map
    /**
     * Used only by addTextMarker to render the cluster count as a bitmap.
     */
    private val clusterIconFactory = createMap(context)

    private var cameraMoveCallback: ((Boolean) -> Unit)? = null
    private var markerClickCallback: ((YandexMarker) -> Boolean)? = null
    private var mapTapCallback: (() -> Unit)? = null
    private var searchCallback: ((String?) -> Unit)? = null
    private var labelsVisible = false
    private var iconsVisible = false
    private val searchManager =
        SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED)

    private val searchListener = object : Session.SearchListener {
        override fun onSearchResponse(response: Response) {
            searchCallback?.let { callback ->
                callback(response.collection.children.firstNotNullOfOrNull { it.obj?.name })
            }
        }

        override fun onSearchError(error: com.yandex.runtime.Error) {
            searchCallback?.let { callback ->
                callback(null)
            }
        }
    }

    private val mapObjectListener = object : MapObjectCollectionListener {
        override fun onMapObjectAdded(mapObject: MapObject) {
            if (mapObject is PlacemarkMapObject) {
                // addPlacemark does not attach a tap listener itself, so this is the only path by
                // which placemark taps reach markerTapListener.
                mapObject.addTapListener(markerTapListener)
            }
        }

        override fun onMapObjectRemoved(mapObject: MapObject) {
            if (mapObject is PlacemarkMapObject) {
                mapObject.removeTapListener(markerTapListener)
            }
        }
    }

    /**
     * Fires for intermediate camera positions too, with finished false, so the callback runs
     * repeatedly during a move. Only the final update is logged.
     */
    private val cameraListener = CameraListener { _, _, updateReason, finished ->
        if (finished) Logger2.log("camera moved ($updateReason)")
        cameraMoveCallback?.invoke(finished)
    }

    /**
     * Returning true marks the tap as handled by this listener. A placemark without MarkerData, or
     * a tap while no click callback is set, yields false.
     */
    private val markerTapListener = MapObjectTapListener { mapObject, _ ->
        Logger2.log("object clicked")
        val result = (mapObject as? PlacemarkMapObject)?.getMarkerData()?.marker?.let { marker ->
            markerClickCallback?.invoke(marker)
        } ?: false
        result
    }

    private val inputListener = object : InputListener {
        // A plain tap, not a long tap, drives the callback stored by setOnMapLongClickListener.
        override fun onMapTap(map: Map, point: Point) {
            Logger2.log("onMapTap")
            mapTapCallback?.invoke()
        }

        override fun onMapLongTap(map: Map, point: Point) {}
    }

    init {
        applyMapStyle()
        map.mapObjects.addListener(mapObjectListener)
        map.addInputListener(inputListener)
        map.addCameraListener(cameraListener)
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        val cameraPosition = when (cameraUpdate) {
            is NewLatLngZoomUpdate -> CameraPosition(
                cameraUpdate.latLng.toPoint(),
                cameraUpdate.zoom,
                0f,
                0f,
            )

            is NewLatLngBoundsUpdate -> {
                val bounds = cameraUpdate.latLngBounds
                val boundingBox = BoundingBox(bounds.getSouthwest().toPoint(), bounds.getNortheast().toPoint())
                // This is the screen area in view pixels left after insetting each edge by its
                // padding. For example, a 1080x1920 view with 100 px on every side gives (100,100)
                // to (980,1820).
                val paddingRect = ScreenRect(
                    ScreenPoint(
                        cameraUpdate.paddingLeft.toFloat(),
                        cameraUpdate.paddingTop.toFloat(),
                    ),
                    ScreenPoint(
                        (mapView.width - cameraUpdate.paddingRight).toFloat(),
                        (mapView.height - cameraUpdate.paddingBottom).toFloat(),
                    ),
                )
                // no move when the padding leaves no room on screen
                if (paddingRect.bottomRight.x > paddingRect.topLeft.x && paddingRect.bottomRight.y > paddingRect.topLeft.y) {
                    // Asks MapKit for the camera position that fits the box inside that rectangle.
                    map.cameraPosition(
                        Geometry.fromBoundingBox(boundingBox),
                        paddingRect,
                    )
                } else {
                    null
                }
            }
        }
        cameraPosition?.let {
            // Smooth animation lasting 2 seconds, with no completion callback.
            map.move(it, Animation(Animation.Type.SMOOTH, 2f), null)
        }
    }

    override fun setZoomEnabled(isEnabled: Boolean) {
        labelsVisible = isEnabled
        map.isZoomGesturesEnabled = isEnabled
    }

    override fun setScrollEnabled(isEnabled: Boolean) {
        iconsVisible = isEnabled
        map.isScrollGesturesEnabled = isEnabled
    }

    /**
     * The listener is stored as the camera callback, so it runs on every camera change with the
     * finished flag, not once on load.
     */
    override fun setOnMapLoadedListener(listener: (Boolean) -> Unit) {
        cameraMoveCallback = listener
    }

    override fun setOnMapLongClickListener(listener: () -> Unit) {
        mapTapCallback = listener
    }

    /**
     * A (MapMarker) -> Boolean can be stored as (YandexMarker) -> Boolean because YandexMarker is
     * a MapMarker.
     */
    override fun setOnMarkerClickListener(listener: (MapMarker) -> Boolean) {
        markerClickCallback = listener
    }

    override fun addMarker(marker: MapMarkerOption): MapMarker =
        addPlacemark(marker.position, marker.icon).also {
            Logger2.log("marker added")
        }

    override fun addTextMarker(position: LatLng2, number: Int): MapMarker {
        val clusterBitmap = clusterIconFactory.renderText(number.toString())
        return addPlacemark(position, IconData(BitmapDescriptor(clusterBitmap))).also {
            Logger2.log("cluster added ($number)")
        }
    }

    override fun clear() {
        Logger2.log("clear")
        // Removes every object in the top-level collection, including cluster markers created by
        // addTextMarker.
        map.mapObjects.clear()
    }

    override val visibleBounds: LatLngBounds2 get() {
        // Only the bottom-left and top-right corners are used. With a rotated or tilted camera the
        // visible region is not axis-aligned, so this box may not contain the other two corners.
        val visibleRegion = map.visibleRegion
        val boundingBox = BoundingBox(
            visibleRegion.bottomLeft,
            visibleRegion.topRight,
        )
        return YandexLatLngBounds(boundingBox)
    }

    override val zoom: Float get() = map.cameraPosition.zoom

    private fun addPlacemark(position: LatLng2, icon: IconData?): YandexMarker {
        // Adding to the top-level collection triggers onMapObjectAdded, which attaches the tap
        // listener before any data is set.
        val placemark = map.mapObjects.addPlacemark()
        val marker = YandexMarker(placemark)
        placemark.geometry = position.toPoint()
        // This back-reference is what markerTapListener and YandexMarker's tag accessors read.
        placemark.setMarkerData(YandexMarker.MarkerData(marker))
        icon?.let {
            placemark.setIcon(ImageProvider.fromBitmap(it.bitmap.get()))
            // The anchor is a fraction of the icon size. For example, (0.5, 1) places the icon's
            // bottom centre on the position.
            placemark.setIconStyle(IconStyle().setAnchor(PointF(it.anchorU, it.anchorV)))
        }
        return marker
    }

    private fun applyMapStyle() {
        // Reads the whole raw resource as text, and use closes the stream even if reading fails.
        val styleJson = context.resources.openRawResource(MapStyleResource.mapStyle).bufferedReader().use { it.readText() }
        map.setMapStyle(styleJson)
    }
}
