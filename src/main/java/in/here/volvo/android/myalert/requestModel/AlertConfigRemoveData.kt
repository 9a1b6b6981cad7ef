/*
 * Holds a KPI id and alert subtype, written by Gson under the JSON keys kpiId and alertSubType.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class AlertConfigRemoveData(
    @SerializedName("kpiId")
    var kpiId: String? = null,
    @SerializedName("alertSubType")
    var alertSubType: String? = null
)
