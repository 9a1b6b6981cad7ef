/*
 * Holds the parameters of a charge query, which Gson maps to JSON keys of the same names: a type
 * and value, a filterBy code, a date range, name filters, paging, sorting and an export flag.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a caller can build one with no arguments and set only what it
 * needs. Strings default to empty, ints to 0 and export to false; pageNo and limit are strings,
 * not numbers.
 */
data class RequestDataCharge(
    @SerializedName(value = "type") var type:Int = 0,
    @SerializedName(value = "value") var value:String? ="",
    @SerializedName(value = "filterBy") var filterBy:Int = 0 ,
    @SerializedName(value = "startDate") var startDate:String? ="",
    @SerializedName(value = "endDate") var endDate:String? ="",
    @SerializedName(value = "registrationNo") var registrationNo:String? ="",
    @SerializedName(value = "pilotName") var pilotName:String? ="",
    @SerializedName(value = "groupName") var groupName:String? ="" ,
    @SerializedName(value = "subGroupName") var subGroupName:String? ="",
    @SerializedName(value = "pageNo") var pageNo:String? ="",
    @SerializedName(value = "limit") var limit:String? ="",
    @SerializedName(value = "sortingType") var sortingType:String? ="",
    @SerializedName(value = "sortingMethod") var sortingMethod:String? ="",
    @SerializedName(value = "export") var export:Boolean = false
)
