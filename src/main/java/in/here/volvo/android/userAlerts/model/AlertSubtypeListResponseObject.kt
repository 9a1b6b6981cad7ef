/*
 * Holds the alert subtype names read from JSON; the list and its entries may be null.
 */
package `in`.here.volvo.android.userAlerts.model

import com.google.gson.annotations.SerializedName

data class AlertSubtypeListResponseObject(
    @SerializedName("alertSubTypeList") val alertSubTypeList: List<String?>? = null
)
