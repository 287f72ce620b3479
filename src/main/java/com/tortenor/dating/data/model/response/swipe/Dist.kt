/*
 * Wraps a single distance value and makes it Parcelable so it can be passed between Android
 * components. The Parcel constructor reads back the one double that writeToParcel writes, so both
 * sides must stay in the same order.
 */
package com.tortenor.dating.data.model.response.swipe

import android.os.Parcel
import android.os.Parcelable

data class Dist(
    val calculated: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(calculated)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toFormattedDistance(): String {
        // Divides by 1000 before formatting, so 2500.0 gives "2.5 km(s) away". String.format uses
        // the default locale, so the decimal separator may be a comma.
        val distanceInKm = calculated / 1000
        return String.format("%.1f km(s) away", distanceInKm)
    }

    companion object CREATOR : Parcelable.Creator<Dist> {
        override fun createFromParcel(parcel: Parcel): Dist {
            return Dist(parcel)
        }

        override fun newArray(size: Int): Array<Dist?> {
            return arrayOfNulls(size)
        }
    }
}
