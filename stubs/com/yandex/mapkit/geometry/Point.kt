/*
 * Stand-in for Yandex MapKit's Point (MapKit is served by no registry): a point on the map, which
 * the app's geo conversions build and read. The app shows its maps through Google Maps.
 */
package com.yandex.mapkit.geometry

class Point(val latitude: Double, val longitude: Double)
