/*
 * Stand-in for Yandex MapKit's map view (MapKit is served by no registry): an empty view whose
 * window holds the map (see map/Map.kt), sized as the view is laid out.
 */
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yandex.mapkit.map.Map

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val mapWindow = MapWindow(Map { width to height })

    class MapWindow(val map: Map)

    fun onStart() {}

    fun onStop() {}

    fun onMemoryWarning() {}
}
