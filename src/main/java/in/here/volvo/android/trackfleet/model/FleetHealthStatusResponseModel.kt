/*
 * Holds fleet-wide vehicle counts per health category, with each field mapped from the JSON key in
 * its annotation. Every count defaults to null, so a key absent from the response stays null
 * rather than becoming zero.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class FleetHealthStatusResponseModel(

    @SerializedName("totalVehicleCount")
    var totalVehicleCount: Int? = null,

    @SerializedName("stopNowCount")
    var stopNowCount: Int? = null,

    @SerializedName("visitSoonCount")
    var visitSoonCount: Int? = null,

    @SerializedName("driverAlertCount")
    var driverAlertCount: Int? = null,

    @SerializedName("serviceAlertCount")
    var serviceAlertCount: Int? = null,

    @SerializedName("goodConditionCount")
    var goodConditionCount: Int? = null
)
