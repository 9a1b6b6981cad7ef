/*
 * Gson model whose JSON keys match the property names one for one. Only selectType is non-null in
 * the Kotlin type, and both list fields are java.util.ArrayList. When Gson builds it without
 * calling the Kotlin constructor, absent keys stay null, selectType included.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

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
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("documentNoList")
    val documentNoList: ArrayList<String>? = null,
    @SerializedName("documentUrlList")
    val documentUrlList: ArrayList<String>? = null
)
