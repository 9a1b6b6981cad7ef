/*
 * Payload of a recipient email address, body and subject, each nullable and null by default.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataSendEmail(
    val email: String? = null,
    val emailBody: String? = null,
    val subject: String? = null
) : RequestData()
