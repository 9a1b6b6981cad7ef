/*
 * Payload holding one optional case number string, which defaults to null.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataUptimeDetails (
    val caseNumber: String? = null
) : RequestData()
