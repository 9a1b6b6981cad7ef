/*
 * Holds the same status envelope shape as ManageFleetResponse, but types responseObject as
 * ResponseObject_mm and defaults it to an empty instance instead of null.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

import com.google.gson.annotations.SerializedName

data class ManagerModel(
    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("responseObject")
    var responseObject: ResponseObject_mm? = ResponseObject_mm(),

    )
