/*
 * Request body for the dropdown lookup. It nests the fields as request.requestData, so the
 * serialized object has that two-level shape.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class FuelManagementDropdownRequest( val request: Request
) {


    data class Request(val requestData: RequestData) {

        /**
         * All fields are mutable vars, so an instance can be changed after it is built.
         */
        data class RequestData(

            var customerId: String,
            var showFor: String,
            var groupId: String,
            var searchValue: String,

            var hasTelmatics: Boolean
        )
    }
}
