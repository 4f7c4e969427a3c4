package com.motorola.personalize.app.lockscreen.widget

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone

/**
 * The city the world-clock widget shows, with its time zone.
 */
class ClockObject(val cityName: String?, val timeZone: TimeZone) : Parcelable {

    constructor(`in`: Parcel) : this(`in`.readString(), TimeZone.getTimeZone(`in`.readString()))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityName)
        dest.writeString(timeZone.id)
    }

    override fun describeContents() = 0

    override fun toString() = "ClockObject(cityName=$cityName, timeZone=${timeZone.id})"

    companion object CREATOR : Parcelable.Creator<ClockObject> {
        override fun createFromParcel(parcel: Parcel) = ClockObject(parcel)

        override fun newArray(size: Int): Array<ClockObject?> = arrayOfNulls(size)
    }
}
