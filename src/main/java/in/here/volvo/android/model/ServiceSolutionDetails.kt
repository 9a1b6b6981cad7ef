/*
 * Holds the list Gson reads from the JSON "data" field, empty by default.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ServiceSolutionDetails(
    @SerializedName("data")
    var data: ArrayList<Data> = ArrayList()
)
