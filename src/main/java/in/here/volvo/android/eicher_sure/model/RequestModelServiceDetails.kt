/*
 * Outer service details body, nesting a prebuilt RequestServiceDetails under request.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

class RequestModelServiceDetails {

    @SerializedName("request")
    var request: RequestServiceDetails? = RequestServiceDetails()

}
