/*
 * Defines the Bundle keys under which PluginRealTimeReceiver publishes battery, headset and
 * weather values to the plugin.
 */
@file:JvmName("PluginRealTimeReceiverKt")

package com.motorola.personalize.plugin

const val KEY_HEADSET_BATTERY = "key_headset_battery"
const val KEY_DEVICE_BATTERY_LEVEL = "key_device_battery_level"
const val KEY_DEVICE_BATTERY_SCALE = "key_device_battery_scale"
const val KEY_DEVICE_BATTERY_CHARGE_STATUS = "key_device_battery_charge_status"
const val KEY_WEATHER_DATA = "key_weather_data"
