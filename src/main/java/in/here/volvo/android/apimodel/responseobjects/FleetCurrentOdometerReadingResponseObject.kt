/*
 * Wraps an odometer reading under the JSON key result, which stays null when Gson finds no such
 * key.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.trackfleet.model.OdometerReadingModel
import java.io.Serializable

data class FleetCurrentOdometerReadingResponseObject(
        @SerializedName("result")
        var result: OdometerReadingModel? = null
) : Serializable
