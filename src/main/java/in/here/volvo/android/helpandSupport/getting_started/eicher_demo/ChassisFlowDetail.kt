/*
 * Gson-mapped JSON shape for a vehicle lookup by registration or chassis number, with optional
 * document fields, an image string, a no-record flag, a reason and document number and URL lists.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

/**
 * Only selectType is required in Kotlin and all other fields default to null, which Gson leaves
 * out of the JSON by default.
 */
data class ChassisFlowDetail(
    @SerializedName("selectType") val selectType : String,
    @SerializedName("registrationNo") val registrationNo : String? = null,
    @SerializedName("chassisNo") val chassisNo : String? = null,
    @SerializedName("documentType") val documentType : String? = null,
    @SerializedName("documentNo") val documentNo : String? = null,
    @SerializedName("image") val image : String? = null,
    @SerializedName("noRecordFound") val noRecordFound : String? = null,
    @SerializedName("reason") val reason : String? = null,
    @SerializedName("documentNoList") val documentNoList : ArrayList<String>? = null,
    @SerializedName("documentUrlList") val documentUrlList : ArrayList<String>? = null,
) {
}
