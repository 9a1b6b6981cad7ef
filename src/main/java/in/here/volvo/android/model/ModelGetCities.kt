/*
 * Holds a status response whose ResponseObject carries a non-null, mutable ArrayList of city
 * names.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

data class ModelGetCities(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val cities: ArrayList<String>
    )
}
