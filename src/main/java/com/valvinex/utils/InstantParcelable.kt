/*
 * Lets a kotlinx Instant travel in an Android Parcel. writeToParcel writes the Instant as one long
 * of epoch milliseconds, and CREATOR reads it back through the same private serializer, so the two
 * sides stay in step. Any precision finer than a millisecond is lost on the round trip.
 */
package com.valvinex.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.Instant

// Parcelable wrapper that stores the value as a single long
@JvmInline
value class InstantParcelable(val value: Instant) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        serializer.write(value, dest, flags)
    }

    companion object {

        private val serializer = InstantSerializer()

        @JvmField
        val CREATOR: Parcelable.Creator<InstantParcelable> = InstantCreator()

        private class InstantCreator : Parcelable.Creator<InstantParcelable> {
            override fun createFromParcel(parcel: Parcel): InstantParcelable {
                return InstantParcelable(serializer.read(parcel))
            }

            override fun newArray(size: Int): Array<InstantParcelable?> {
                return arrayOfNulls(size)
            }
        }

        private class InstantSerializer {
            /**
             * Must mirror write: one long of epoch milliseconds, turned back into an Instant.
             */
            fun read(parcel: Parcel) = Instant.fromEpochMilliseconds(parcel.readLong())

            /**
             * flags is accepted but ignored, since a single long needs no special write handling.
             */
            fun write(value: Instant, parcel: Parcel, flags: Int) {
                parcel.writeLong(value.toEpochMilliseconds())
            }
        }
    }
}
