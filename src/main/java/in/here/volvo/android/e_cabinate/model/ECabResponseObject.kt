/*
 * Wraps a mutable list of content records in one object.
 */
package `in`.here.volvo.android.e_cabinate.model

data class ECabResponseObject(val dataResponse: ArrayList<ECabDataResponse>){

}
