package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Details of a service booking.
 *
 */
data class ServiceBookingDetailsModel(
    @SerializedName("bookingId")
    var bookingId: Int? = null,
    @SerializedName("predictedMileage")
    var predictedMileage: String? = null,
    @SerializedName("serviceType")
    var serviceType: String? = null,
    @SerializedName("dateAndTimeOfServicing")
    var dateAndTimeOfServicing: String? = null,
    @SerializedName("odometerReading")
    var odometerReading: String? = null,
    @SerializedName("currentOdometerReading")
    var currentOdometerReading: String? = null,
    @SerializedName("nameOfServiceCenter")
    var nameOfServiceCenter: String? = null,
    @SerializedName("serviceCenterCode")
    var serviceCenterCode: String? = null,
    @SerializedName("serviceCenterAddress")
    var serviceCenterAddress: String? = null,
    @SerializedName("driverMobile")
    var driverMobile: String? = null,
    @SerializedName("driverName")
    var driverName: String? = null,
    @SerializedName("vin")
    var vin: String? = null,
    @SerializedName("level1")
    var level1: String? = null,
    @SerializedName("level2")
    var level2: String? = null,
    @SerializedName("level3")
    var level3: String? = null,
    @SerializedName("level4")
    var level4: String? = null,
    @SerializedName("level5")
    var level5: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("updatedBy")
    var updatedBy: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("bookingReferenceNo")
    var bookingReferenceNo: String? = null,
    @SerializedName("responseCode")
    var responseCode: Int? = null,
    @SerializedName("responseData")
    var responseData: String? = null,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("serviceCenterMobile")
    var serviceCenterMobile: String? = null,
    @SerializedName("vehicle")
    var vehicle: VehicleModel? = VehicleModel(),
    @SerializedName("closedServiceStatus")
    var closedServiceStatus: String? = null,
    @SerializedName("conversion")
    var conversion: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("serviceDueDate")
    var serviceDueDate: String? = null,
    @SerializedName("serviceTypeDesc")
    var serviceTypeDesc: String? = null
) : Serializable {
    @JvmName("dateAndTimeOfServicingFn") fun getDateAndTimeOfServicing() = dateAndTimeOfServicing
    @JvmName("driverMobileFn") fun getDriverMobile() = driverMobile
    @JvmName("driverNameFn") fun getDriverName() = driverName
    @JvmName("nameOfServiceCenterFn") fun getNameOfServiceCenter() = nameOfServiceCenter
    @JvmName("odometerReadingFn") fun getOdometerReading() = odometerReading
    @JvmName("serviceCenterAddressFn") fun getServiceCenterAddress() = serviceCenterAddress
    @JvmName("serviceCenterCodeFn") fun getServiceCenterCode() = serviceCenterCode
    @JvmName("serviceCenterMobileFn") fun getServiceCenterMobile() = serviceCenterMobile
    @JvmName("serviceDueDateFn") fun getServiceDueDate() = serviceDueDate
    @JvmName("serviceTypeFn") fun getServiceType() = serviceType
    @JvmName("vehicleFn") fun getVehicle() = vehicle
}
