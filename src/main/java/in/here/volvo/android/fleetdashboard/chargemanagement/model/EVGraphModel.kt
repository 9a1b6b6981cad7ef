/*
 * Gson maps the JSON key responseObject onto a reassignable GraphResponseModel field.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class EVGraphModel(
    @SerializedName("responseObject")
    var graphResponseModel: GraphResponseModel
)
