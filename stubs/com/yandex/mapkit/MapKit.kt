/*
 * Stand-in for Yandex MapKit (served by no registry), the map renderer behind the clinics map on
 * devices with Google services: MapKitFactory, the camera's animation and the screen points the
 * app's YandexMapController uses. It draws nothing; see map/Map.kt for the map's state.
 */
package com.yandex.mapkit

import android.content.Context

object MapKitFactory {
    private val mapKit = MapKit()
    var apiKey: String? = null
        private set

    @JvmStatic
    fun setApiKey(key: String) {
        apiKey = key
    }

    @JvmStatic
    fun initialize(context: Context) {}

    @JvmStatic
    fun getInstance(): MapKit = mapKit
}

class MapKit {
    var started = false
        private set

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }
}

class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH, LINEAR }
}

class ScreenPoint(val x: Float, val y: Float)

class ScreenRect(val topLeft: ScreenPoint, val bottomRight: ScreenPoint)
