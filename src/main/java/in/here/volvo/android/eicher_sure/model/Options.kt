/*
 * Gson-mapped option record with keys fixed by SerializedName; every field is nullable and starts
 * null, so absent keys stay null.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("id") var id: Int? = null,

    @SerializedName("url") var url: String? = null,

    @SerializedName("codeValue") var codeValue: String? = null,

    @SerializedName("keyCode") var keyCode: String? = null,

    @SerializedName("codeId") var codeId: String? = null,

    @SerializedName("status") var status: Boolean? = null
)
