/*
 * Describes one event with its date, status, active flag and audit fields, all dates kept as
 * strings.
 */
package `in`.here.volvo.android.model

data class EventEntityList(

	val eventID: Long,
	val eventName: String,
	val eventDate: String,
	val status: String,
	val isActive: Boolean,
	val createdBy: String,
	val createdOn: String,
	val updatedBy: String,
	val updatedOn: String
)
