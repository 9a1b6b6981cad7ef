/*
 * Describes the JSON body of an uptime breakdown response as a tree of Gson-mapped data classes.
 * The outer envelope holds a message, request id, timing and status, plus an optional
 * ResponseObject. That object carries a list of breakdown service records and one dealer record,
 * and deeper levels cover booking details, the customer and the customer's contact channels. Gson
 * walks the tree from the top down, matches each JSON key to the field with that @SerializedName,
 * and builds nested objects from the declared field types.
 */
package `in`.here.volvo.android.liveUptimeTracker

import com.google.gson.annotations.SerializedName

data class ResponseUptimeBreakdown(
    @SerializedName("message")
    val message: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Held in a nullable field, so an envelope with no responseObject key parses to null and reads
     * need a safe call. Gson takes the element type of breakDownServiceStatus from the List's
     * generic parameter, so each array entry becomes a BreakDownServiceStatu. An empty array gives
     * an empty list, while a missing key gives null.
     */
    data class ResponseObject(
        @SerializedName("breakDownServiceStatus")
        val breakDownServiceStatus: List<BreakDownServiceStatu>? = null,
        @SerializedName("dealerDetails")
        val dealerDetails: DealerDetails? = null,
        @SerializedName("lastBreakDownOn")
        val lastBreakDownOn: String,
        @SerializedName("lastBreakDownticket")
        val lastBreakDownticket: String
    ) {
        /**
         * One entry per element of the breakdown array. Fields typed Any take whatever JSON shape
         * arrives: a String for a string, a Double for any number, a Boolean, a LinkedTreeMap for
         * an object, an ArrayList for an array, or null. For example, breakdown_lattitude sent as
         * the number 12 reads back as the Double 12.0, but sent as "12" it stays a String, so
         * users must check the runtime type. ticketStatus is an Int, so a fractional value there
         * makes parsing fail.
         */
        data class BreakDownServiceStatu(
            @SerializedName("assigned_to_user_id")
            val assignedToUserId: String,
            @SerializedName("assistId")
            val assistId: String,
            @SerializedName("breakdownDetails")
            val breakdownDetails: BreakdownDetails? = null,
            @SerializedName("breakdown_lattitude")
            val breakdownLattitude: Any,
            @SerializedName("breakdown_location")
            val breakdownLocation: Any,
            @SerializedName("breakdown_longitude")
            val breakdownLongitude: Any,
            @SerializedName("chassis_number")
            val chassisNumber: String,
            @SerializedName("createdOn")
            val createdOn: Long,
            @SerializedName("dealer")
            val dealer: Any,
            @SerializedName("dealer_code")
            val dealerCode: String,
            @SerializedName("eos_ticket_closure_comment")
            val eosTicketClosureComment: String,
            @SerializedName("eos_ticket_number")
            val eosTicketNumber: String,
            @SerializedName("last_modified_time")
            val lastModifiedTime: String,
            @SerializedName("technician_name")
            val technicianName: String,
            @SerializedName("technician_number")
            val technicianNumber: String,
            @SerializedName("temporary_eos_ticket_number")
            val temporaryEosTicketNumber: String,
            @SerializedName("ticket_status")
            val ticketStatus: Int,
            @SerializedName("ticket_status_description")
            val ticketStatusDescription: String,
            @SerializedName("updatedOn")
            val updatedOn: Any,
            @SerializedName("van_number")
            val vanNumber: String,
            @SerializedName("vehicle_registration_number")
            val vehicleRegistrationNumber: String
        ) {
            // Reached through the nullable breakdownDetails field, so a record without this object
            // still parses. Here the coordinates are the strings breakDownLat and breakDownLng,
            // unlike the Any-typed coordinates on the enclosing record, so any numeric conversion
            // is left to the reader.
            data class BreakdownDetails(
                @SerializedName("bookingId")
                val bookingId: Int,
                @SerializedName("breakDownLat")
                val breakDownLat: String,
                @SerializedName("breakDownLng")
                val breakDownLng: String,
                @SerializedName("breakDownLoc")
                val breakDownLoc: String,
                @SerializedName("cityName")
                val cityName: Any,
                @SerializedName("comments")
                val comments: Any,
                @SerializedName("createdBy")
                val createdBy: String,
                @SerializedName("createdOn")
                val createdOn: Long,
                @SerializedName("customer")
                val customer: Customer,
                @SerializedName("description")
                val description: Any,
                @SerializedName("driverAlternateContactNo")
                val driverAlternateContactNo: Any,
                @SerializedName("driverContactNo")
                val driverContactNo: Any,
                @SerializedName("driverName")
                val driverName: Any,
                @SerializedName("isKamUser")
                val isKamUser: Any,
                @SerializedName("issues")
                val issues: Any,
                @SerializedName("language")
                val language: Any,
                @SerializedName("link")
                val link: Any,
                @SerializedName("locationAddress")
                val locationAddress: Any,
                @SerializedName("message")
                val message: Any,
                @SerializedName("modelNo")
                val modelNo: Any,
                @SerializedName("natureOfProblem")
                val natureOfProblem: Any,
                @SerializedName("odometer")
                val odometer: Any,
                @SerializedName("reportedBy")
                val reportedBy: String,
                @SerializedName("reporterMobile")
                val reporterMobile: String,
                @SerializedName("reporterPersonId")
                val reporterPersonId: String,
                @SerializedName("source")
                val source: String,
                @SerializedName("stateName")
                val stateName: Any,
                @SerializedName("status")
                val status: String,
                @SerializedName("ticketId")
                val ticketId: String,
                @SerializedName("tollFreeNoSource")
                val tollFreeNoSource: Any,
                @SerializedName("updatedBy")
                val updatedBy: Any,
                @SerializedName("updatedOn")
                val updatedOn: Any,
                @SerializedName("vehicleChassisNo")
                val vehicleChassisNo: String,
                @SerializedName("vehicleRegistrationNumber")
                val vehicleRegistrationNumber: String,
                @SerializedName("vehicleTagging")
                val vehicleTagging: String
            ) {
                // The customer attached to the booking. Communication is a further nested object,
                // while parentCustomer, parentId and status are Any and follow the same runtime
                // typing as the Any fields above.
                data class Customer(
                    @SerializedName("active")
                    val active: Boolean,
                    @SerializedName("communication")
                    val communication: Communication,
                    @SerializedName("customerId")
                    val customerId: String,
                    @SerializedName("customerName")
                    val customerName: String,
                    @SerializedName("customerType")
                    val customerType: String,
                    @SerializedName("hasKam")
                    val hasKam: Boolean,
                    @SerializedName("mobileNo")
                    val mobileNo: String,
                    @SerializedName("parentCustomer")
                    val parentCustomer: Any,
                    @SerializedName("parentId")
                    val parentId: Any,
                    @SerializedName("status")
                    val status: Any
                ) {
                    /**
                     * The customer's contact channels. Only communicationId, emailId and
                     * mobilePhone1 are typed String; the other phone, fax, token and messaging
                     * fields are Any. A number sent for mobilePhone2 therefore arrives as a
                     * Double, and its toString gives a form such as 9.0E9 rather than plain
                     * digits.
                     */
                    data class Communication(
                        @SerializedName("androidToken")
                        val androidToken: Any,
                        @SerializedName("communicationId")
                        val communicationId: String,
                        @SerializedName("emailId")
                        val emailId: String,
                        @SerializedName("fax")
                        val fax: Any,
                        @SerializedName("homePhone")
                        val homePhone: Any,
                        @SerializedName("iosToken")
                        val iosToken: Any,
                        @SerializedName("mobilePhone1")
                        val mobilePhone1: String,
                        @SerializedName("mobilePhone2")
                        val mobilePhone2: Any,
                        @SerializedName("mobilePhone3")
                        val mobilePhone3: Any,
                        @SerializedName("whatsappNumber")
                        val whatsappNumber: Any,
                        @SerializedName("workPhone")
                        val workPhone: Any
                    )
                }
            }
        }

        /**
         * Sits beside the breakdown list rather than inside each entry, so each ResponseObject
         * holds at most one dealer. contactNo is the only field here with a nullable type.
         * dealerLat and dealerLong are strings, sysDate is a Long, and country and stateKey are
         * Any, with the runtime typing described above.
         */
        data class DealerDetails(
            @SerializedName("activeFlag")
            val activeFlag: String,
            @SerializedName("address")
            val address: String,
            @SerializedName("city")
            val city: String,
            @SerializedName("companyCode")
            val companyCode: String,
            @SerializedName("contactNo")
            val contactNo: String? = null,
            @SerializedName("contactPersonName")
            val contactPersonName: String,
            @SerializedName("country")
            val country: Any,
            @SerializedName("dealerCode")
            val dealerCode: String,
            @SerializedName("dealerLat")
            val dealerLat: String,
            @SerializedName("dealerLong")
            val dealerLong: String,
            @SerializedName("dealerName")
            val dealerName: String,
            @SerializedName("email")
            val email: String,
            @SerializedName("eosDealerCode")
            val eosDealerCode: String,
            @SerializedName("locationType")
            val locationType: String,
            @SerializedName("pincode")
            val pincode: String,
            @SerializedName("region")
            val region: String,
            @SerializedName("sellingDealerPrimaryWs")
            val sellingDealerPrimaryWs: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("stateKey")
            val stateKey: Any,
            @SerializedName("sysDate")
            val sysDate: Long,
            @SerializedName("typeOfDealer")
            val typeOfDealer: String,
            @SerializedName("workshopTimings")
            val workshopTimings: String
        )
    }
}
