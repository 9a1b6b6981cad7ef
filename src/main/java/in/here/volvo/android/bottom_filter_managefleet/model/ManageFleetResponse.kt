/*
 * Holds a status envelope for fleet data, mapping each JSON key to a field through Gson's
 * SerializedName.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other nullable fields, responseObject defaults to a fresh ResponseObject_mfr instead
 * of null.
 */
data class ManageFleetResponse (
    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("responseObject")
    var responseObject: ResponseObject_mfr? = ResponseObject_mfr(),

    )
