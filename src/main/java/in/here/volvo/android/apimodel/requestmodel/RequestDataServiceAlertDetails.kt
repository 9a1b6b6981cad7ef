/*
 * Paging payload whose page number and limit default to zero rather than null.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataServiceAlertDetails (

    val pageNo: Int? = 0,
    val limit: Int? = 0
) : RequestData()
