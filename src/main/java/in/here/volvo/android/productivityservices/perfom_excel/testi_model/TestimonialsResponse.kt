/*
 * Top-level envelope that pairs the response payload with a string status code and a boolean
 * status flag.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.testi_model

import com.google.gson.annotations.SerializedName

data class TestimonialsResponse(
    @field:SerializedName("responseObject") val responseObject: ResponseObject? = null,
    @field:SerializedName("statusCode") val statusCode: String? = null,
    @field:SerializedName("status") val status: Boolean? = null,
) {
    /**
     * Renamed on the JVM so it does not clash with the generated getter.
     */
    @JvmName("responseObjectFn") fun getResponseObject() = responseObject
}
