/*
 * Holds a JSON response decoded by Gson, with each @SerializedName key mapped onto a mutable
 * property. The properties are a list of VehicleList entries, two lists of chassis strings, and
 * nullable counts for paging and for connected and non-connected records.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also makes a no-argument constructor. Gson can use it,
 * which leaves the lists empty and the counts null when the response leaves out their keys.
 */
data class ResponseObject_mfr(
    @SerializedName("vehicleList"        ) var vehicleList        : ArrayList<VehicleList> = arrayListOf(),
    @SerializedName("assignedChassis"    ) var assignedChassis    : ArrayList<String>      = arrayListOf(),
    @SerializedName("futureAssignment"   ) var futureAssignment   : ArrayList<String>      = arrayListOf(),
    @SerializedName("totalRecord"        ) var totalRecord        : Int?                   = null,
    @SerializedName("currentPageNo"      ) var currentPageNo      : Int?                   = null,
    @SerializedName("totalPageNo"        ) var totalPageNo        : Int?                   = null,
    @SerializedName("totalPageSize"      ) var totalPageSize      : Int?                   = null,
    @SerializedName("pageNo"             ) var pageNo             : Int?                   = null,
    @SerializedName("size"               ) var size               : Int?                   = null,
    @SerializedName("connectedRecord"    ) var connectedRecord    : Int?                   = null,
    @SerializedName("nonConnectedRecord" ) var nonConnectedRecord : Int?                   = null,
    @SerializedName("totalSubCount"      ) var totalSubCount      : Int?                   = null
)
