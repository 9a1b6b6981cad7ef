/*
 * Immutable holder of a vehicle's chassis, model, registration and document fields, with the
 * document number and URL kept both singly and as lists.
 */
package `in`.here.volvo.android.helpandSupport.model

data class ChassisDetail(
    val chassisNo: String,
    val documentNo: String,
    val documentNoList: ArrayList<String>,
    val documentType: String,
    val documentUrl: String,
    val documentUrlList: ArrayList<String>,
    val model: String,
    val modelNo: String,
    val reason: String,
    val registrationNo: String,
    val selectType: String
)
