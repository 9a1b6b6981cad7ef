/*
 * Gson model of one vehicle flow step. Only selectType is required; every other field, from the
 * registration and chassis numbers to the document details, image and newRegNo, defaults to null,
 * so a caller sets just the fields that apply.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class UpdateVehicleFlowDetail(
    @SerializedName("selectType")
    val selectType: String,
    @SerializedName("registrationNo")
    val registrationNo: String? = null,
    @SerializedName("chassisNo")
    val chassisNo: String? = null,
    @SerializedName("documentType")
    val documentType: String? = null,
    @SerializedName("documentNo")
    val documentNo: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("nowRecordFound")
    val nowRecordFound: String? = null,
    @SerializedName("noRecordFound")
    val noRecordFound: String? = null,
    @SerializedName("newRegNo")
    val newRegNo: String? = null
)
