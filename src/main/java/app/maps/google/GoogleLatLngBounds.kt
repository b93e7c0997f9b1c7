/*
 * Adapts a Google Maps LatLngBounds to the app's LatLngBounds2 interface and makes it Parcelable
 * by writing the wrapped bounds as one nested parcelable. The corners are converted to LatLng2 on
 * each read rather than stored. The nested builder collects LatLng2 points into a Google builder
 * and wraps the result, and the creator rebuilds an instance from a parcel.
 */
package app.maps.google

import android.os.Parcel
import android.os.Parcelable
import app.map.LatLng2
import app.map.LatLngBounds2
import com.google.android.gms.maps.model.LatLngBounds
import geo.convert.latLngToCoordinate
import geo.convert.toLatLng

class GoogleLatLngBounds(private val latLngBounds: LatLngBounds) : LatLngBounds2, Parcelable {
    override fun getSouthwest(): LatLng2 {
        return latLngBounds.southwest.latLngToCoordinate()
    }

    override fun getNortheast(): LatLng2 {
        return latLngBounds.northeast.latLngToCoordinate()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "[${getSouthwest()} - ${getNortheast()}]"
    }

    /**
     * Only the Google bounds are written, so createFromParcel must read back exactly one
     * parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(latLngBounds, flags)
    }

    /**
     * Exposes the wrapped Google object so GoogleMapWrapper can pass it to CameraUpdateFactory.
     */
    val bounds: LatLngBounds
        get() = latLngBounds

    class GoogleLatLngBoundsCreator : Parcelable.Creator<GoogleLatLngBounds> {
        override fun createFromParcel(parcel: Parcel): GoogleLatLngBounds {
            // The !! throws if the parcel held a null parcelable instead of bounds.
            return GoogleLatLngBounds(
                parcel.readParcelable<LatLngBounds?>(GoogleLatLngBounds::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<GoogleLatLngBounds?> {
            return arrayOfNulls(size)
        }
    }

    class GoogleLatLngBoundsBuilder : LatLngBounds2.Builder {
        private val builder: LatLngBounds.Builder = LatLngBounds.builder()

        override fun include(latLng: LatLng2): LatLngBounds2.Builder {
            builder.include(latLng.toLatLng())
            return this
        }

        /**
         * Each point passed to include widens the Google builder's box, and the Google builder
         * refuses to build when no point was included.
         */
        override fun build(): LatLngBounds2 {
            return GoogleLatLngBounds(builder.build())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleLatLngBounds> = GoogleLatLngBoundsCreator()
    }
}
