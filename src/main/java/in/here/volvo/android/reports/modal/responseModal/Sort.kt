/*
 * Maps a JSON sort descriptor's empty, unsorted and sorted flags through Gson, each nullable and
 * null when absent.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

data class Sort (

    @SerializedName("empty")
    var empty    : Boolean? = null,

    @SerializedName("unsorted")
    var unsorted : Boolean? = null,

    @SerializedName("sorted")
    var sorted   : Boolean? = null

)
