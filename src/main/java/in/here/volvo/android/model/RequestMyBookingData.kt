/*
 * Declares an empty class that RequestObjMyBooking holds as its requestData.
 */
package `in`.here.volvo.android.model

 class RequestMyBookingData
