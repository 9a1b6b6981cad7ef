/*
 * Gson-mapped envelope of a KPI list reply with a status flag, message, status code and payload.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * responseObject starts as an empty object rather than null when built without arguments.
 */
data class KpiListResponse(@SerializedName("responseObject") var responseObject : KpiListResponseObject? = KpiListResponseObject(),
                           @SerializedName("status") var status : Boolean ? = null,
                           @SerializedName("message") var message : String? = null,
                           @SerializedName("statusCode") var statusCode : String?=  null)
