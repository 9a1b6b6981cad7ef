/*
 * Models a response envelope: a message, a status flag and a status code wrapping a list of person
 * document records.
 */
package `in`.here.volvo.android.model

data class ResponsegetDocList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val personDocumentDetails: List<PersonDocumentDetail>
    ) {
        /**
         * One document record; createdOn, modifiedOn and expiryDate are Long values, and
         * alertStatus and status are separate Boolean flags.
         */
        data class PersonDocumentDetail(
            val alertStatus: Boolean,
            val createdBy: String,
            val createdOn: Long,
            val documentLocation: String,
            val documentNumber: String,
            val documentType: String,
            val expiryDate: Long,
            val modifiedBy: String,
            val modifiedOn: Long,
            val personDocumentId: Int,
            val personId: String,
            val uploadedBy: String,
            val status: Boolean
        )
    }
}
