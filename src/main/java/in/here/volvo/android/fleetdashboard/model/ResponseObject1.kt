/*
 * Groups speed band reports with eligible vehicles; either part may be missing and then stays
 * null.
 */
package `in`.here.volvo.android.fleetdashboard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseObject1(
    @SerializedName("reports")
    val reports: Reports? = null,

    @SerializedName("eligibleVehicles")
    val eligibleVehicles: EligibleVehicles? = null
) : Serializable
