/*
 * Carries a Gson-decoded response with a list of ManagerList entries and nullable counts for
 * paging and records, keyed by the @SerializedName names.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists, and keys missing from the
 * response leave the list empty and the counts null.
 */
data class ResponseObject_mm (
    @SerializedName("totalPageSize"      ) var totalPageSize      : Int?                   = null,
    @SerializedName("pageNo"             ) var pageNo             : Int?                   = null,
    @SerializedName("size"               ) var size               : Int?                   = null,
    @SerializedName("connectedRecord"    ) var connectedRecord    : Int?                   = null,
    @SerializedName("nonConnectedRecord" ) var nonConnectedRecord : Int?                   = null,
    @SerializedName("managerList"        ) var managerList        : ArrayList<ManagerList> = arrayListOf()
)
