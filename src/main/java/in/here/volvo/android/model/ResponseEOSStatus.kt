/*
 * Describes, as nested immutable value classes, a status reply that carries a list of breakdown
 * service records, each with its breakdown details, the customer behind them and an optional
 * dealer. Control never passes through these types; they only hold data, and Kotlin's data class
 * rules give each one equality, hashing, toString, copy and componentN functions over its
 * constructor properties. Nesting is static, so an inner type is reached through its full chain of
 * enclosing names and keeps no reference to its parent. Properties typed Any take any non-null
 * value but give callers no type, so they must check or cast before use.
 */
package `in`.here.volvo.android.model

/**
 * Outer envelope whose four properties are all non-null, so an instance cannot exist without a
 * response object, and two envelopes are equal only when their nested objects compare equal all
 * the way down.
 */
data class ResponseEOSStatus(val message: String,
                          val responseObject: ResponseObject,
                          val status: Boolean,
                          val statusCode: String) {
    /**
     * The list may be empty; equality compares it element by element in order, so the same records
     * in another order give unequal objects.
     */
    data class ResponseObject(val breakDownServiceStatus: List<BreakDownServiceStatu>) {
        /**
         * Only dealer and technician_name may be null, and both default to null; because they sit
         * between required parameters, leaving them out needs named arguments for the parameters
         * after them. A call such as copy(ticket_status = 3) builds a new record that shares every
         * other reference with the old one.
         */
        data class BreakDownServiceStatu(val assigned_to_user_id: String,
                                   val assistId: String,
                                   val breakdownDetails: BreakdownDetails,
                                   val chassis_number: String,
                                   val createdOn: String,
                                   val dealer: Dealer? = null,
                                   val dealer_code: String,
                                   val eos_ticket_closure_comment: String,
                                   val eos_ticket_number: String,
                                   val last_modified_time: String,
                                   val technician_name: String? = null,
                                   val technician_number: String,
                                   val temporary_eos_ticket_number: String,
                                   val ticket_status: Int,
                                   val ticket_status_description: Any,
                                   val updatedOn: Any,
                                   val van_number: String,
                                   val vehicle_registration_number: Any) {
            /**
             * driverName is the one nullable property here; the Any-typed contact, location and
             * audit properties still reject null. Coordinates are held as strings, so any numeric
             * use needs parsing first.
             */
            data class BreakdownDetails(val bookingId: Int,
                                  val breakDownLat: String,
                                  val breakDownLng: String,
                                  val breakDownLoc: String,
                                  val cityName: String,
                                  val comments: String,
                                  val createdBy: Any,
                                  val createdOn: String,
                                  val customer: Customer,
                                  val description: String,
                                  val driverAlternateContactNo: Any,
                                  val driverContactNo: String,
                                  val driverName: String? = null,
                                  val isKamUser: Boolean,
                                  val issues: String,
                                  val link: String,
                                  val locationAddress: Any,
                                  val message: String,
                                  val natureOfProblem: String,
                                  val odometer: String,
                                  val reportedBy: String,
                                  val reporterMobile: String,
                                  val reporterPersonId: String,
                                  val stateName: String,
                                  val status: String,
                                  val ticketId: String,
                                  val tollFreeNoSource: String,
                                  val updatedBy: Any,
                                  val updatedOn: Any,
                                  val vehicleChassisNo: String,
                                  val vehicleRegistrationNumber: String,
                                  val vehicleTagging: String) {
                // No property here is nullable, so the five Any-typed ones must still be given
                // non-null values.
                data class Customer(val active: Boolean,
                              val communication: Any,
                              val createdOn: String,
                              val customerId: String,
                              val customerName: String,
                              val customerType: String,
                              val hasKam: Boolean,
                              val mobileNo: String,
                              val parentCustomer: Any,
                              val parentId: Any,
                              val status: Any,
                              val updatedOn: Any)
            }

            /**
             * Every property is required and non-null, so a record that has a dealer must supply
             * all twenty of them, including the Any-typed ones; the dealer's coordinates are
             * strings, like those of the breakdown.
             */
            data class Dealer(val activeFlag: Any,
                        val address: String,
                        val city: String,
                        val companyCode: String,
                        val contactNo: String,
                        val contactPersonName: Any,
                        val country: Any,
                        val dealerCode: String,
                        val dealerLat: String,
                        val dealerLong: String,
                        val dealerName: String,
                        val email: String,
                        val eosDealerCode: String,
                        val locationType: Any,
                        val pincode: String,
                        val region: String,
                        val sellingDealerPrimaryWs: Any,
                        val state: String,
                        val stateKey: Any,
                        val typeOfDealer: Any)
        }
    }
}
