/*
 * Empty open base class, so any of its subclasses can be passed as Request's requestData.
 */
package `in`.here.volvo.android.apimodel.requestmodel

open class RequestData()
