/*
 * Holds one mutable entry of strings with a mandatory flag and a spinnerArray of service level
 * codes, which may be null.
 */
package `in`.here.volvo.android.model

data class Modelcancelbook(var codeId:String, var key:String,var level:String, var value:String,val spinnerArray:ArrayList<ResponseCancelBooking.ResponseObject.ServiceLevelCode>?,
                          var codeType:String, var isMandatory:Boolean)
