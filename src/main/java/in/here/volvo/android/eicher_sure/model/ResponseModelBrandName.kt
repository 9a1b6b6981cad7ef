/*
 * Gson model of a reply with a status flag and a responseObject, both nullable and null by
 * default.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class ResponseModelBrandName(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null
)
