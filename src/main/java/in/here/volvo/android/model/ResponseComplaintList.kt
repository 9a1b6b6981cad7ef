/*
 * Models a response made of a message, a boolean status and a status code, wrapping a
 * ResponseObject that holds only a list of Complaint records; the classes carry data only, with no
 * logic.
 */
package `in`.here.volvo.android.model

data class ResponseComplaintList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val complaintList: List<Complaint>
    ){
        /**
         * Fields typed Any take any non-null value; vehicleRegNo is the only nullable field and is
         * null when the constructor omits it.
         */
        data class Complaint(
            val additionalRemarks: Any,
            val category1: String,
            val category2: String,
            val category3: Any,
            val chassisNo: String,
            val complaintId: String,
            val complaintRemarks: String,
            val createdBy: Any,
            val createdOn: String,
            val customerId: String,
            val dealerCode: String,
            val message: String,
            val preferredLanguage: String,
            val source: Any,
            val status: String,
            val updatedBy: Any,
            val updatedOn: Any,
            val vehicleRegNo: String?=null,
            val vehicleType: String,
            val categoryDesc: String,
            val subCategoryDesc: String
        )
    }
}
