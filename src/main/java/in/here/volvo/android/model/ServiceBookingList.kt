/*
 * Holds one service booking as an immutable record, with a nested VehicleMyBookingData for the
 * vehicle and nullable Any? fields that default to null and accept any value.
 */
package `in`.here.volvo.android.model

/**
 * Every String, Long and vehicle field has no default, so each must be supplied on construction.
 * The generated equals, hashCode and copy cover all fields. Odometer readings and the servicing
 * date stay as plain String.
 */
data class ServiceBookingList(
        val createdOn: String,
        val updatedOn: Any? = null,
        val bookingID: Long,
        val predictedMileage: Any? = null,
        val serviceType: String,
        val dateAndTimeOfServicing: String,
        val odometerReading: String,
        val currentOdometerReading: String,
        val nameOfServiceCenter: String,
        val serviceCenterCode: String,
        val serviceCenterAddress: Any? = null,
        val driverMobile: String? = null,
        val driverName: String,
        val vin: String,
        val level1: String,
        val level2: String,
        val level3: Any? = null,
        val level4: Any? = null,
        val level5: Any? = null,
        val createdBy: String,
        val updatedBy: Any? = null,
        val status: String,
        val bookingReferenceNo: String,
        val responseCode: Long,
        val responseData: Any? = null,
        val comments: String,
        val serviceCenterMobile: String,
        val vehicle: VehicleMyBookingData,
        val closedServiceStatus: String,
        val conversion: Any? = null,
        val source: String,
        val serviceDueDate: Any? = null,
        val serviceTypeDesc: String
)
