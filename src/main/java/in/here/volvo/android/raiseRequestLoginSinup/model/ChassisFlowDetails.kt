/*
 * Gson-mapped details of a chassis flow entry. Only selectType is required; every other field
 * defaults to null, so a caller sets just the fields its selection uses, including the optional
 * list of document numbers.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class ChassisFlowDetails (
    @SerializedName("selectType")
    val selectType: String,
    @SerializedName("registrationNo")
    val registrationNo: String? = null,
    @SerializedName("chassisNo")
    val chassisNo: String?= null,
    @SerializedName("documentType")
    val documentType: String?=null,
    @SerializedName("documentNo")
    val documentNo: String?=null,
    @SerializedName("image")
    val image: String?=null,

    @SerializedName("documentNoList")
    val documentNoList: ArrayList<String>?=null
)
