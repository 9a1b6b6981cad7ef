/*
 * Holds a request payload as nested immutable data classes. The outer wrapper holds a Request,
 * which holds RequestData with the creator, customer, level codes and vehicle service details.
 * Every field is a non-null val, so callers build the tree from the leaves up.
 */
package `in`.here.volvo.android.modelServer

data class PojoRescheduleBookService(val  request: Request
)
{
    data class Request(val  requestData: RequestData) {

        data class RequestData(val  createdBy: String,
                               val  customerId: String,
                               val  levelCodes: List<LevelCode>,
                               val  vehicleService: VehicleService
                               ) {
            /**
             * Each entry pairs a code identifier with its level, both as strings; the type allows
             * an empty levelCodes list.
             */
            data class LevelCode(val  codeId: String,
                                 val  level: String)

            /**
             * Odometer readings and both date-and-time values stay plain strings, so nothing here
             * parses or checks their format.
             */
            data class VehicleService(
                                      val  currentOdometerReading: String,
                                      val  dateAndTimeOfServicing: String,
                                      val  dateAndTimeOfVisit: String,
                                      val  driverMobile: String,
                                      val  driverName: String,
                                      val  nameOfServiceCenter: String,
                                      val  odometerReading: String,
                                      val  serviceCenterCode: String,
                                      val  serviceType: String,
                                      val  serviceCenterAddress: String,
                                      val  serviceCenterMobile: String,
                                      val  comments: String,
                                      val  bookingReferenceNo: String,
                                      val  vehicle: Vehicle ) {

                data class Vehicle(val  chassisNo: String)
            }
        }
    }

}
