/*
 * Gson-mapped payload for a vehicle update flow. selectType is non-null in Kotlin, and every other
 * field is an optional string that defaults to null. Each property maps to the JSON key given in
 * its SerializedName, so nowRecordFound and noRecordFound are separate keys.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

data class UpdateVehicleFlowDetail (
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
