/*
 * Holds a job card line item response as nested immutable data classes: an outer wrapper carries a
 * message, a status flag and a status code, and its responseObject holds a list of closed job card
 * line item results. Data only nests downward, from wrapper to list to item. There is no
 * behaviour, shared state or call order beyond the equals, hashCode, toString, copy and componentN
 * functions that Kotlin generates.
 */
package `in`.here.volvo.android.model

/**
 * Every property is a non-null val, so an instance never changes, and equality compares all
 * fields.
 */
data class ResponseJobCardLineItemNew(
    val message: String,
    val responseObject:ResponseObject,
    val status: Boolean,
    val statusCode: String
) {

    /**
     * An empty list means no line items while the wrapper itself still exists.
     */
    data class ResponseObject(
        val closedJobCardLineItemResult: List<ClosedJobCardLineItemResult>
    ) {

        /**
         * Money amounts and partQty are Double, while labourQuantity and every date field are
         * String, so callers must parse those before doing arithmetic or comparing them.
         */
        data class ClosedJobCardLineItemResult(
            val action: String,
            val amcAmountAmt: Double,
            val billingType: String,
            val changedDate: String,
            val complaint: String,
            val complaintType: String,
            val failureDate: String,
            val jobCardNumber: String,
            val jobCardStatus: String,
            val jobCatDesc: String,
            val jobDescription: String,
            val jobId: String,
            val jobIdDescription: String,
            val jobType: String,
            val jobTypeBezei: String,
            val jobTypeCode: String,
            val jobTypeDesc: String,
            val jobTypeText: String,
            val labourCode: String,
            val labourDescription: String,
            val labourQuantity: String,
            val labourTotalAmtExGst: Double,
            val labourTotalAmtInGst: Double,
            val lubeTotalAmtExGst: Double,
            val lubeTotalAmtInGst: Double,
            val maktx: String,
            val materialType: String,
            val matnr: String,
            val matnrType: String,
            val mechanic: String,
            val normalWarrantyAmt: Double,
            val observation: String,
            val partDescription: String,
            val partId: String,
            val partQty: Double,
            val partTotalAmt: Double,
            val partTotalAmtInGst: Double,
            val partUnit: String,
            val rowId: String,
            val sysDate: String,
            val totalJobcardAmt: Double,
            val totalWarrantyAmtInGst: Double,
            val vehicleChassisNo: String
        )
    }
}
