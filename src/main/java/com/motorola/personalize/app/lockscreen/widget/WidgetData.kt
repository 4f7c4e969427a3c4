/*
 * Parcelable holder for lock-screen widget values: weather, headset battery, clock and the device
 * battery level, scale and charge status. Integers default to -1 and objects to null until set.
 */
package com.motorola.personalize.app.lockscreen.widget

import android.os.Parcel
import android.os.Parcelable
import com.motorola.personalize.app.lockscreen.widget.WeatherDataHelper.WidgetWeather

class WidgetData : Parcelable {

    var widgetWeather: WidgetWeather? = null
    var headsetBattery: Int = -1
    var clockObject: ClockObject? = null

    var deviceBatteryLevel: Int = -1
    var deviceBatteryScale: Int = -1
    var deviceChargeStatus: Int = -1

    constructor() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * only shifts every later field.
     */
    constructor(`in`: Parcel) {
        widgetWeather = `in`.readParcelable(WidgetWeather::class.java.classLoader)
        headsetBattery = `in`.readInt()
        clockObject = `in`.readParcelable(ClockObject::class.java.classLoader)
        deviceBatteryLevel = `in`.readInt()
        deviceBatteryScale = `in`.readInt()
        deviceChargeStatus = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(widgetWeather, flags)
        dest.writeInt(headsetBattery)
        dest.writeParcelable(clockObject, flags)
        dest.writeInt(deviceBatteryLevel)
        dest.writeInt(deviceBatteryScale)
        dest.writeInt(deviceChargeStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is the name the Parcelable mechanism looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WidgetData> {
        override fun createFromParcel(parcel: Parcel): WidgetData {
            return WidgetData(parcel)
        }

        override fun newArray(size: Int): Array<WidgetData?> {
            return arrayOfNulls<WidgetData>(size)
        }
    }
}
