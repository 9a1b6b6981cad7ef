/*
 * Holds four optional fields, which Gson maps from JSON keys of the same names.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key absent from the JSON stays null.
 */
data class ConsentTemplate(
        @SerializedName("version")
        var version: String? = null,
        @SerializedName("rowId")
        var rowId: Int? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("content")
        var content: String? = null
)
