/*
 * Innermost brand name payload; default Gson omits codeId while null.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class RequestBrandNameData(
    @SerializedName("codeId")
    var codeId: String? = null
)
