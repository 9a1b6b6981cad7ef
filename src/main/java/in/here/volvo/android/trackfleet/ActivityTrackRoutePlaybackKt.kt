/*
 * Holds the angle and smoothing constants used to turn the playback car icon.
 */
@file:JvmName("ActivityTrackRoutePlaybackKt")

package `in`.here.volvo.android.trackfleet

const val FULL_ANGLE = 360.0f
const val CAR_ICON_HEADING_SENSITIVITY = 10
