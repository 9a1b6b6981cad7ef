/*
 * Immutable value types nest a booked-services result: a wrapper with a message, status flag and
 * status code holds one object listing bookings, and each booking embeds its vehicle's details. As
 * data classes, they get value-based equality, copy and toString.
 */
package `in`.here.volvo.android.model

data class ResponseBookedServices(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * An empty booking list is allowed; nothing here requires at least one entry.
     */
    data class ResponseObject(
        val vehicleServiceBooking: List<VehicleServiceBooking>
    ) {
        /**
         * Fields typed Any, such as level3 or updatedOn, accept any value, so readers must check
         * or cast them; the four nullable fields default to null and may be omitted.
         */
        data class VehicleServiceBooking(
            val bookingReferenceNo: String,
            val comments: String,
            val createdBy: String,
            val createdOn: String,
            val currentOdometerReading: String? = null,
            val dateAndTimeOfServicing: String,
            val driverMobile: String,
            val driverName: String,
            val level1: String,
            val level2: String,
            val level3: Any,
            val level4: Any,
            val level5: Any,
            val nameOfServiceCenter: String,
            val odometerReading: String? = null,
            val predictedMileage: Any,
            val responseCode: Int,
            val responseData: Any,
            val serviceCenterAddress: String? = null,
            val serviceCenterCode: String,
            val serviceCenterMobile: String,
            val serviceType: String,
            val status: String,
            val updatedBy: Any,
            val updatedOn: Any,
            val estimatedRun: String,
            val lastService: String,
            val vehicle: Vehicle,
            val vin: String
        ) {
            /**
             * Only model, regNo, invoiceDate and planName may be null, and each defaults to null.
             */
            data class Vehicle(
                val active: Boolean,
                val chassisNo: String,
                val engineNo: Any,
                val hasTelematicsDevice: Boolean,
                val hasTelematicsSubscriptionActive: Boolean,
                val insuranceActive: Boolean,
                val make: Any,
                val model: String? = null,
                val regNo: String? = null,
                val underWarranty: Boolean,
                val vinNo: String,
                val invoiceDate: String? = null,
                val planName: String? = null
            )
        }
    }
}
