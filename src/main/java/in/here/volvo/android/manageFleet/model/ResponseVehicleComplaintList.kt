/*
 * Models a complaint-list response: a message, a status flag and a code around a nested object
 * that holds the complaint entries.
 */
package `in`.here.volvo.android.manageFleet.model

data class ResponseVehicleComplaintList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val complaintDTOs: List<ComplaintDTO>
    ) {
        /**
         * Each field defaults to null, so entries with missing values still build and those fields
         * stay null.
         */
        data class ComplaintDTO(
            val area: String? = null,
            val date: String? = null,
            val id: String? = null,
            val subArea: String? = null
        )
    }
}
