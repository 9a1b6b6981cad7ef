/*
 * Immutable value types shape an add-user request: Request nests inside the outer object,
 * RequestData nests inside Request, and a Person record nests inside RequestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoAddUserRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val type: String,
            val customerMobile: String,
            val mobileNo: String,
            val roleName: String,
            val person: Person
        ) {
            /**
             * All fields are non-null, so each must be supplied; this mobileNo is separate from
             * the two numbers held in RequestData.
             */
            data class Person(
                val addressLine1: String,
                val addressLine2: String,
                val city: String,
                val createdBy: String,
                val firstName: String,
                val lastName: String,
                val mobileNo: String,
                val personType: String,
                val personId: String
            )
        }
    }
}
