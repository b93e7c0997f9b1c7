/*
 * Stand-in for Yandex MapKit's map (MapKit is served by no registry; a map is a renderer): it
 * draws nothing, but keeps the placemarks and the camera it is given, works out the visible
 * region from the camera and the view's size, and reports taps (tap on the map, tap on a
 * placemark) and camera moves to the listeners the app registers.
 */
package com.yandex.mapkit.map

import android.graphics.PointF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.image.ImageProvider
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Unlike MapKit, which plays a given animation and reports when it ends, move here ignores the
 * animation. Before returning, it sets the camera, tells each camera listener once with
 * APPLICATION and finished true, and calls the callback.
 */
class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

enum class CameraUpdateReason { GESTURES, APPLICATION }

class VisibleRegion(val topLeft: Point, val topRight: Point, val bottomLeft: Point, val bottomRight: Point)

fun interface CameraListener {
    fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finished: Boolean)
}

interface InputListener {
    fun onMapTap(map: Map, point: Point)
    fun onMapLongTap(map: Map, point: Point)
}

fun interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

interface MapObjectCollectionListener {
    fun onMapObjectAdded(mapObject: MapObject)
    fun onMapObjectRemoved(mapObject: MapObject)
}

class IconStyle {
    var anchor: PointF? = null
        private set

    fun setAnchor(anchor: PointF): IconStyle = apply { this.anchor = anchor }
}

open class MapObject internal constructor(private val owner: MapObjectCollection?) {
    var userData: Any? = null
    var isValid = true
        internal set
    val parent: MapObjectCollection get() = owner!!
}

class MapObjectCollection internal constructor() : MapObject(null) {
    private val listeners = mutableListOf<MapObjectCollectionListener>()
    private val objects = mutableListOf<PlacemarkMapObject>()

    /** The placemarks on the map, in the order they were added. */
    val placemarks: List<PlacemarkMapObject> get() = objects.toList()

    fun addListener(listener: MapObjectCollectionListener) {
        listeners += listener
    }

    fun addPlacemark(): PlacemarkMapObject {
        val placemark = PlacemarkMapObject(this)
        objects += placemark
        listeners.forEach { it.onMapObjectAdded(placemark) }
        return placemark
    }

    fun remove(mapObject: MapObject) {
        if (objects.remove(mapObject)) {
            mapObject.isValid = false
            listeners.forEach { it.onMapObjectRemoved(mapObject) }
        }
    }

    fun clear() {
        objects.toList().forEach { remove(it) }
    }
}

class PlacemarkMapObject internal constructor(parent: MapObjectCollection) : MapObject(parent) {
    private val tapListeners = mutableListOf<MapObjectTapListener>()
    var geometry: Point = Point(0.0, 0.0)
    var icon: ImageProvider? = null
        private set
    var iconStyle: IconStyle? = null
        private set

    fun setIcon(image: ImageProvider) {
        icon = image
    }

    fun setIcon(image: ImageProvider, style: IconStyle) {
        icon = image
        iconStyle = style
    }

    fun setIconStyle(style: IconStyle) {
        iconStyle = style
    }

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners += listener
    }

    fun removeTapListener(listener: MapObjectTapListener) {
        tapListeners -= listener
    }

    /** A tap on this placemark: true when one of its listeners handled it. */
    fun tap(): Boolean = tapListeners.toList().any { it.onMapObjectTap(this, geometry) }
}

class Map internal constructor(private val viewSize: () -> Pair<Int, Int>) {
    private val inputListeners = mutableListOf<InputListener>()
    private val cameraListeners = mutableListOf<CameraListener>()
    val mapObjects = MapObjectCollection()
    var cameraPosition = CameraPosition(Point(55.75, 37.62), 10f, 0f, 0f)
        private set
    var style: String? = null
        private set
    var isZoomGesturesEnabled = true
    var isScrollGesturesEnabled = true

    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    /**
     * Any string is kept and accepted; MapKit returns false for a style it cannot parse.
     */
    fun setMapStyle(style: String): Boolean {
        this.style = style
        return true
    }

    fun addInputListener(listener: InputListener) {
        inputListeners += listener
    }

    fun addCameraListener(listener: CameraListener) {
        cameraListeners += listener
    }

    /** The camera that shows [geometry]'s box inside [focus]: its centre, at the zoom that fits. */
    fun cameraPosition(geometry: Geometry, focus: ScreenRect): CameraPosition {
        val box = geometry.boundingBox
        val center = Point((box.southWest.latitude + box.northEast.latitude) / 2, (box.southWest.longitude + box.northEast.longitude) / 2)
        val width = (focus.bottomRight.x - focus.topLeft.x).toDouble()
        val height = (focus.bottomRight.y - focus.topLeft.y).toDouble()
        val lngSpan = box.northEast.longitude - box.southWest.longitude
        val latSpan = box.northEast.latitude - box.southWest.latitude
        val zoom = if (lngSpan <= 0 && latSpan <= 0) MAX_ZOOM else min(
            MAX_ZOOM,
            min(zoomFor(width, lngSpan), zoomFor(height, latSpan)),
        )
        return CameraPosition(center, zoom.toFloat(), 0f, 0f)
    }

    fun move(position: CameraPosition, animation: Animation?, callback: CameraCallback?) {
        cameraPosition = position
        cameraListeners.toList().forEach { it.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true) }
        callback?.onMoveFinished(true)
    }

    /** What the camera shows: the view's size in degrees at the camera's zoom, around its target. */
    val visibleRegion: VisibleRegion
        get() {
            val (width, height) = viewSize()
            // Latitude is scaled like longitude rather than by Web Mercator as in MapKit, so away
            // from the equator this region is taller than MapKit's. Zoom 10 gives 360/262144,
            // about 0.00137 degrees per pixel.
            val degreesPerPixel = 360.0 / (TILE * 2.0.pow(cameraPosition.zoom.toDouble()))
            val halfLng = max(width, 1) * degreesPerPixel / 2
            val halfLat = max(height, 1) * degreesPerPixel / 2
            val target = cameraPosition.target
            return VisibleRegion(
                Point(target.latitude + halfLat, target.longitude - halfLng),
                Point(target.latitude + halfLat, target.longitude + halfLng),
                Point(target.latitude - halfLat, target.longitude - halfLng),
                Point(target.latitude - halfLat, target.longitude + halfLng),
            )
        }

    /** A tap on the map at [point], outside any placemark. */
    fun tap(point: Point) {
        inputListeners.toList().forEach { it.onMapTap(this, point) }
    }

    private fun zoomFor(pixels: Double, degrees: Double) =
        if (degrees <= 0) MAX_ZOOM else ln(pixels * 360.0 / (TILE * degrees)) / ln(2.0)

    private companion object {
        const val TILE = 256.0
        const val MAX_ZOOM = 19.0
    }
}
