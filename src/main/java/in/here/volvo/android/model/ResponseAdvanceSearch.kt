/*
 * Models an advanced-search response whose nested payload holds a list of customer records, each
 * with an id, name and status string.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

data class ResponseAdvanceSearch(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String,
    val responseTime: Long
){
    data class ResponseObject(
        val customerDetails: ArrayList<CustomerDetails>
    ){
        data class CustomerDetails(
            val customerCustomerId: String,
            val customerCustomerName: String,
            val status: String
        )
    }
}
