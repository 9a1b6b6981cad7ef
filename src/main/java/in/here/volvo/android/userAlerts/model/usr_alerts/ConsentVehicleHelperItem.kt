/*
 * Vehicle row used for consent handling: Gson fills the annotated fields, and the var fields for
 * formatted invoice date, checked flag and device id can be set later by callers.
 */
package `in`.here.volvo.android.userAlerts.model.usr_alerts

import com.google.gson.annotations.SerializedName

data class ConsentVehicleHelperItem(@SerializedName("model") val model: String? = null,
                              @SerializedName("chassisNo") val chassisNo: String? = null,
                              @SerializedName("regNo") val regNo: String? = null,
                              @SerializedName("invoiceNo") val invoiceNo: String? = null,
                              @SerializedName("invoiceDate") val invoiceDate: String? = null,
                              @SerializedName("telimaticStartDate") var telimaticStartDate: String? = null,
                              var formatedInvoiceDate: String? = null,
                              var isCheckced: Boolean,
                                    var deviceId: String?) {
    /**
     * Kotlin property getters already compile to getModel() and the like, so these explicit
     * accessors take distinct JVM names to avoid a signature clash.
     */
    @JvmName("modelFn") fun getModel() = model
    @JvmName("chassisNoFn") fun getChassisNo() = chassisNo
    @JvmName("regNoFn") fun getRegNo() = regNo
    @JvmName("invoiceNoFn") fun getInvoiceNo() = invoiceNo
    @JvmName("telimaticStartDateFn") fun getTelimaticStartDate() = telimaticStartDate
    @JvmName("deviceIdFn") fun getDeviceId() = deviceId
    /**
     * isCheckced() and setCheckced() would collide with the var's own generated accessors, hence
     * the renamed JVM names here.
     */
    @JvmName("isCheckcedFn") fun isCheckced() = isCheckced
    @JvmName("setCheckcedFn") fun setCheckced(checked: Boolean) { isCheckced = checked }
}
