/*
 * Nested immutable data classes build a tree: a request wraps request data, which holds the
 * creator, the customer, a list of level codes and the service details, which in turn hold the
 * vehicle and its chassis number. Every leaf value is a String.
 */
package `in`.here.volvo.android.modelServer

import java.util.ArrayList

data class PojoBookService(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        data class RequestData(
                val createdBy: String,
                val customerId: String,
                val levelCodes: ArrayList<LevelCode>,
                val vehicleService: VehicleService
        ) {
            data class LevelCode(
                    val codeId: String,
                    val level: String
            )

            data class VehicleService(
                    val currentOdometerReading: String,
                    val dateAndTimeOfServicing: String,
                    val dateAndTimeOfVisit: String,
                    val driverMobile: String,
                    val driverName: String,
                    val nameOfServiceCenter: String,
                    val odometerReading: String,
                    val serviceCenterCode: String,
                    val serviceType: String,
                    val serviceCenterAddress: String,
                    val serviceCenterMobile: String,
                    val comments: String,
                    val vehicle: Vehicle
            ) {
                data class Vehicle(
                        val chassisNo: String
                )
            }
        }
    }
}
