/*
 * Carries start and end odometer values mapped by Gson; both default to 0.0 when their keys are
 * absent.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OdometerReadingModel(
    @SerializedName("startOdometer") var startOdometer : Double = 0.0,
    @SerializedName("endOdometer") var endOdometer : Double = 0.0) : Serializable
