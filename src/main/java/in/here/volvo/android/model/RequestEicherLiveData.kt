/*
 * Declares a class with no properties, constructor parameters or methods, so its instances carry
 * no data.
 */
package `in`.here.volvo.android.model

 class RequestEicherLiveData
