/*
 * Holds one page of vehicles along with the page and element totals.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

data class VehicleResponseObject(@SerializedName("totalPage") var totalPage: Int? = null,
                                 @SerializedName("totalElements") var totalElements: Int? = null,
                                 @SerializedName("vehicleDetails") var vehicleDetails: ArrayList<VehicleDetails> = arrayListOf())
