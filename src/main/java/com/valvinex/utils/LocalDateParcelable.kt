/*
 * Lets a kotlinx LocalDate travel in an Android Parcel as one int, the number of days since
 * 1970-01-01. writeToParcel and CREATOR share one private serializer, so the read and the write
 * stay mirrored. For example, 1970-01-02 is written as 1 and read back as the same date.
 */
package com.valvinex.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.LocalDate

// Parcelable wrapper that stores the value as a single int
@JvmInline
value class LocalDateParcelable(val value: LocalDate) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        serializer.write(value, dest, flags)
    }

    companion object {

        private val serializer = LocalDateSerializer()

        @JvmField
        val CREATOR: Parcelable.Creator<LocalDateParcelable> = LocalDateCreator()

        private class LocalDateCreator : Parcelable.Creator<LocalDateParcelable> {
            override fun createFromParcel(parcel: Parcel): LocalDateParcelable {
                return LocalDateParcelable(serializer.read(parcel))
            }

            override fun newArray(size: Int): Array<LocalDateParcelable?> {
                return arrayOfNulls(size)
            }
        }

        private class LocalDateSerializer {
            /**
             * Must mirror write: one int, the epoch day, turned back into the date.
             */
            fun read(parcel: Parcel) = LocalDate.fromEpochDays(parcel.readInt())

            /**
             * Any extra write here would need a matching read in read, or every later field in the
             * parcel would be misread.
             */
            fun write(value: LocalDate, parcel: Parcel, flags: Int) {
                parcel.writeInt(value.toEpochDays())
            }
        }
    }
}
