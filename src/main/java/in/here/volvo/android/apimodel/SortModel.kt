/*
 * Carries three nullable Boolean sort flags read from JSON by Gson, each left null when its key is
 * absent.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three flags are independent fields, and nothing here keeps sorted and unsorted opposite.
 */
data class SortModel(
    @SerializedName("sorted")
    var sorted: Boolean? = null,
    @SerializedName("unsorted")
    var unsorted: Boolean? = null,
    @SerializedName("empty")
    var empty: Boolean? = null
) : Serializable
