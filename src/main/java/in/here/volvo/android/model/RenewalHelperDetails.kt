/*
 * Every field has a default, so RenewalHelperDetails() builds with a null date, a null count and
 * an empty chassisNo list.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class RenewalHelperDetails(

    @SerializedName("expiredOnDate") var expiredOnDate: String? = null,
    @SerializedName("count") var count: Int? = null,
    @SerializedName("chassisNo") var chassisNo: ArrayList<String> = arrayListOf()

)
