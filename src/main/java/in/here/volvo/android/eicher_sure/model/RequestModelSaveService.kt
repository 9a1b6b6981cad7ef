/*
 * Outer save service body with a prebuilt request object by default.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

class RequestModelSaveService {
    @SerializedName("request")
    var request: RequestSaveService? = RequestSaveService()
}
