package com.valvinex.utils

import android.os.Parcel
import android.os.Parcelable
import app.datetime2.VisitDateTime

// Parcelable wrapper that stores the value as a single long
@JvmInline
value class InstantParcelable(val value: VisitDateTime) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // flags are ignored; exactly one long is written, and createFromParcel must read back the
        // same.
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
             * Must mirror write: one long, turned back through VisitDateTime.fromLong.
             */
            fun read(parcel: Parcel) = VisitDateTime.fromLong(parcel.readLong())

            fun write(value: VisitDateTime, parcel: Parcel, flags: Int) {
                parcel.writeLong(value.toLongValue())
            }
        }
    }
}
