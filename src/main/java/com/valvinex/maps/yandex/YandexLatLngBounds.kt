/*
 * Wraps a Yandex BoundingBox as the app's LatLngBounds2, converting its corners to LatLng2 on
 * every read, and makes it Parcelable through BoundingBoxParceler. The nested Builder starts with
 * no box and merges a single-point box into the running box on each include call. build then wraps
 * the result, or throws if include was never called.
 */
package com.valvinex.maps.yandex

import android.os.Parcel
import android.os.Parcelable
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.BoundingBoxHelper
import geo.convert.pointToCoordinate
import geo.convert.toPoint
import app.map.LatLng2
import app.map.LatLngBounds2

class YandexLatLngBounds(private val latLngBounds: BoundingBox) : LatLngBounds2, Parcelable {

    override fun getSouthwest(): LatLng2 = latLngBounds.southWest.pointToCoordinate()

    override fun getNortheast(): LatLng2 = latLngBounds.northEast.pointToCoordinate()

    override fun toString(): String = "[${getSouthwest()} - ${getNortheast()}]"

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = BoundingBoxParceler.writeBoundingBox(latLngBounds, dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YandexLatLngBounds> = object :
            Parcelable.Creator<YandexLatLngBounds> {
            // Always returns an instance despite the nullable type. The data is read from the four
            // doubles that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): YandexLatLngBounds? {
                return YandexLatLngBounds(BoundingBoxParceler.readBoundingBox(parcel))
            }

            override fun newArray(size: Int): Array<YandexLatLngBounds?> = arrayOfNulls(size)
        }
    }

    /**
     * Grows a box so that it covers every point passed to include.
     */
    internal class Builder() : LatLngBounds2.Builder {
        /**
         * Stays null until the first include, which is how build detects that no point was added.
         */
        private var bounds: BoundingBox? = null

        override fun include(latLng: LatLng2): LatLngBounds2.Builder {
            // points extended have to be not empty. It returns bounding box of one point
            val pointBox = BoundingBoxHelper.getBounds(latLng.toPoint())
            val currentBox = bounds
            val newBox = if (currentBox != null) {
                // return value is nullable
                BoundingBoxHelper.getBounds(currentBox, pointBox) ?: pointBox
            } else pointBox
            bounds = newBox
            return this
        }

        /**
         * Throws if include was never called.
         */
        override fun build(): LatLngBounds2 {
            return bounds
                ?.let(
                    ::YandexLatLngBounds,
                )
                ?: throw IllegalArgumentException("Required value was null.")
        }
    }
}
