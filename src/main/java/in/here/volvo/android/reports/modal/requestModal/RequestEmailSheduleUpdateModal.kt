/*
 * Wraps one nested object under the JSON key request, created by default rather than left null.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class RequestEmailSheduleUpdateModal(

	@field:SerializedName("request")
	var request: RequestDataEmailSheduleUpdateModal? = RequestDataEmailSheduleUpdateModal()
)
