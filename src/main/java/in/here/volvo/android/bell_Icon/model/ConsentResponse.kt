/*
 * One vehicle's consent record; dates are Long except eventEndDate, which is typed Any.
 */
package `in`.here.volvo.android.bell_Icon.model

data class ConsentResponse(

	val chassisNo :String,
	val deviceId :String,
	val eventEndDate :Any,
	val eventStartDate :Long,
	val invoiceDate :Long,
	val invoiceNo :String,
	val model :String,
	val regNo :String,
	val telematicsStartDate :Long,
	val type :String
)
