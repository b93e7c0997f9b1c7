/*
 * Stand-in for Yandex MapKit's geometry (MapKit is served by no registry): a box on the map and
 * the helpers that grow one around points.
 */
package com.yandex.mapkit.geometry

class BoundingBox(val southWest: Point, val northEast: Point)

object BoundingBoxHelper {
    @JvmStatic
    fun getBounds(point: Point) = BoundingBox(point, point)

    @JvmStatic
    fun getBounds(first: BoundingBox, second: BoundingBox) = BoundingBox(
        Point(minOf(first.southWest.latitude, second.southWest.latitude), minOf(first.southWest.longitude, second.southWest.longitude)),
        Point(maxOf(first.northEast.latitude, second.northEast.latitude), maxOf(first.northEast.longitude, second.northEast.longitude)),
    )
}

class Geometry private constructor(val boundingBox: BoundingBox) {
    companion object {
        @JvmStatic
        fun fromBoundingBox(boundingBox: BoundingBox) = Geometry(boundingBox)
    }
}
