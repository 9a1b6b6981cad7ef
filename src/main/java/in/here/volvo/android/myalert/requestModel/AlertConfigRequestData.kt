/*
 * Carries the same two nullable fields as AlertConfigRemoveData, under the same JSON keys.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class AlertConfigRequestData(
    @SerializedName("kpiId")
    var kpiId: String? = null,
    @SerializedName("alertSubType")
    var alertSubType: String? = null
)
