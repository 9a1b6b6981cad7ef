/*
 * Outer service list body with a prebuilt RequestServiceList under request.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

class RequestModelServiceList {
    @SerializedName("request")
    var request: RequestServiceList? = RequestServiceList()
}
