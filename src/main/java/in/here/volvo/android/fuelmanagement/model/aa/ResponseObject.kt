/*
 * Wraps the single Reports object that Gson reads from the reports key.
 */
package `in`.here.volvo.android.fuelmanagement.model.aa

import com.google.gson.annotations.SerializedName

data class ResponseObject(
    @SerializedName("reports")
    val reports: Reports? = null,

)
