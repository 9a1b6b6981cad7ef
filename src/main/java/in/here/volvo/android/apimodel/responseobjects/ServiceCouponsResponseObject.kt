/*
 * Carries one page of service coupons decoded by Gson from JSON: paging counters, a coupon list
 * and one coupon's details.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

import `in`.here.volvo.android.apimodel.ServiceCouponModel

import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so absent keys keep them: the list starts empty and the details
 * start as a new model rather than null.
 */
data class ServiceCouponsResponseObject(

        @SerializedName("totalPageSize")
        var totalPageSize: Int? = null,

        @SerializedName("pageNo")
        var pageNo: Int? = null,

        @SerializedName("currentPageNo")
        var currentPageNo: Int? = null,

        @SerializedName("currentPageSize")
        var currentPageSize: Int? = null,

        @SerializedName("totalPages")
        var totalPages: Int? = null,

        @SerializedName("totalElements")
        var totalElements: Int? = null,

        @SerializedName("serviceCoupon")
        var serviceCoupon: ArrayList<ServiceCouponModel> = arrayListOf(),

        @SerializedName("serviceCouponDetails")
        var serviceCouponDetails: ServiceCouponModel? = ServiceCouponModel()
) : Serializable {}
