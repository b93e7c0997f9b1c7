/*
 * Flattens a Yandex BoundingBox into four doubles on a Parcel and rebuilds it from them: southwest
 * latitude, southwest longitude, northeast latitude, then northeast longitude.
 */
package com.valvinex.maps.yandex

import android.os.Parcel
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point

internal object BoundingBoxParceler {

    /**
     * Reads in exactly the order writeBoundingBox writes. Swapping any two reads would silently
     * exchange coordinates rather than fail.
     */
    fun readBoundingBox(parcel: Parcel): BoundingBox {
        val swLatitude = parcel.readDouble()
        val swLongitude = parcel.readDouble()
        val neLatitude = parcel.readDouble()
        val neLongitude = parcel.readDouble()

        return BoundingBox(Point(swLatitude, swLongitude), Point(neLatitude, neLongitude))
    }

    fun writeBoundingBox(boundingBox: BoundingBox, parcel: Parcel, flags: Int) {
        parcel.writeDouble(boundingBox.southWest.latitude)
        parcel.writeDouble(boundingBox.southWest.longitude)
        parcel.writeDouble(boundingBox.northEast.latitude)
        parcel.writeDouble(boundingBox.northEast.longitude)
    }
}
