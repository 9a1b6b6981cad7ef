/*
 * Models a response with a message, status flag and status code that wraps a list of service
 * centers, and every nested level is a data class.
 */
package `in`.here.volvo.android.model

data class ModelHearByDealers(
  val message: String,
  val responseObject: ResponseObject,
  val status: Boolean,
  val statusCode: String
) {
  data class ResponseObject(
    val serviceCenters: List<ServiceCenter>
  ) {
    /**
     * Coordinates are Strings, unlike the Double distance.
     */
    data class ServiceCenter(
      val nameOfServiceCenter: String,
      val serviceCenterAddress: String,
      val serviceCenterCode: String,
      val serviceCenterMobile: String,
      val nearByDistance: Double,
      val serviceCenterlat: String,
      val serviceCenterLong: String,
      val locationType: String
    )
  }
}
