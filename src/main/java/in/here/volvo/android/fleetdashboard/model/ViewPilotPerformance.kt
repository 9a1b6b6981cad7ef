/*
 * Immutable Serializable record tying a person and vehicle to current and previous values between
 * start and end times; only regNo is nullable.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

data class ViewPilotPerformance(
    val chassisNo: String,
    val current: String,
    val firstName: String,
    val lastName: String,
    val model: String,
    val previous: String,
    val regNo: String?=null,
    val personId: String,
    val startDateTime: String,
    val endDateTime: String,
    ) : Serializable
