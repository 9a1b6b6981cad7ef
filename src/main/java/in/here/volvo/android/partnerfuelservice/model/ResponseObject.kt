/*
 * Wraps one response parsed by Gson: a list of fuel event records plus summary counts.
 */
package `in`.here.volvo.android.partnerfuelservice.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every field defaults to null, so callers must handle an absent list or count, not only an empty
 * list or zero.
 */
data class ResponseObject(
    @SerializedName("advanceFuelResponse")
    val advanceFuelResponse: ArrayList<Reports>? = null,
    @SerializedName("countOfConnectedVehicle")
    val countOfConnectedVehicle : Int? = null,
    @SerializedName("vehicleConnectedinSelectedPeriod")
    val vehicleConnectedinSelectedPeriod : Int? = null,
    @SerializedName("countOfChassis")
    val countOfChassis : Int? = null,
    @SerializedName("omniEventCount")
    val omniEventCount : Int? = null,
    @SerializedName("opsEventCount")
    val opsEventCount : Int? = null
)
