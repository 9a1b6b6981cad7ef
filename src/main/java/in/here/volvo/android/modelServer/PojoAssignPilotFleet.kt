/*
 * Immutable value types shape a fleet-assignment request, with RequestData nested in Request,
 * which is nested in the outer object.
 */
package `in`.here.volvo.android.modelServer

data class PojoAssignPilotFleet(
  val request: Request
) {
  data class Request(
    val requestData: RequestData
  ) {
    data class RequestData(
      val chassisNo: String,
      val confirmStatus: String,
      val endDate: String,
      val mobileNo: String,
      val personMobile: String,
      val personType: String,
      val startDate: String,
      val is12MonthEnable: Boolean
    )
  }
}
