/*
 * Wraps the parsed list of response items, each of which may be null.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.testi_model

import com.google.gson.annotations.SerializedName

data class ResponseObject(
    @field:SerializedName("dataResponse") val dataResponse: List<DataResponseItem?>? = null
) {
    /**
     * Renamed on the JVM so it does not clash with the property's getter.
     */
    @JvmName("dataResponseFn") fun getDataResponse() = dataResponse
}
