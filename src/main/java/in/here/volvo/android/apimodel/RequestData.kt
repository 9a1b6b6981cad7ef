/*
 * Holds a nullable list of chassis numbers, serialized as chassisNoList.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RequestData (
    @SerializedName("chassisNoList") val chassisNoList: ArrayList<String>? = null,
)
