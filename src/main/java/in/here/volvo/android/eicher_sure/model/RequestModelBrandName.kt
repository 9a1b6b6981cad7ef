/*
 * Outer brand name body; defaults prebuild the nesting down to codeId.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

class RequestModelBrandName(
    @SerializedName("request")
    var request: RequestBrandName? = RequestBrandName()
)
