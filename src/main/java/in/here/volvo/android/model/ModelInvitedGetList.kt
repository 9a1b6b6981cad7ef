/*
 * Models a response with a message, status flag and status code that wraps a list of invited
 * people.
 */
package `in`.here.volvo.android.model

data class ModelInvitedGetList(
  val message: String,
  val responseObject: ResponseObject,
  val status: Boolean,
  val statusCode: String
) {
  data class ResponseObject(
    val invitedPersonList: List<InvitedPerson>
  ) {
    /**
     * Only mappingId and count are numeric; every other field is a String.
     */
    data class InvitedPerson(
      val employeeType: String,
      val mappingId: Int,
      val personFirstName: String,
      val personLastName: String,
      val personPersonId: String,
      val status: String,
      val count: Int,
      val personMobileNo: String,
      val fileName: String
    )
  }
}
