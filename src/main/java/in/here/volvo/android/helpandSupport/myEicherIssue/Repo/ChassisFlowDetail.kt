/*
 * Holds the vehicle details gathered while identifying a vehicle by chassis or registration number
 * and passed as JSON through Gson. Each property's serialized name sets its JSON key.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only selectType is required, and every other field defaults to null; default Gson leaves null
 * fields out when writing. The JSON key wrongeRegNo fills the property reason.
 */
data class ChassisFlowDetail(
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
    @SerializedName("noRecordFound")
    val noRecordFound: String? = null,
    @SerializedName("wrongeRegNo")
    val reason: String? = null ,

    @SerializedName("documentNoList")
    val documentNoList: ArrayList<String>? = null ,

    @SerializedName("documentUrlList")
    val documentUrlList: ArrayList<String>? = null

)
