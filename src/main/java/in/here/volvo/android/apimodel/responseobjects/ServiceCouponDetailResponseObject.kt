/*
 * Carries a paged service coupon result from JSON: page number and size, total pages and elements,
 * and one coupon detail object.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

import `in`.here.volvo.android.apimodel.ServiceCouponModel

import java.io.Serializable

/**
 * serviceCouponDetails defaults to a new ServiceCouponModel rather than null, though its type
 * still allows null.
 */
data class ServiceCouponDetailResponseObject(
    @SerializedName("currentPageNo") var currentPageNo: Int? = null,
    @SerializedName("currentPageSize") var currentPageSize: Int? = null,
    @SerializedName("totalPages") var totalPages: Int? = null,
    @SerializedName("totalElements") var totalElements: Int? = null,
    @SerializedName("serviceCouponDetails") var serviceCouponDetails: ServiceCouponModel? = ServiceCouponModel()
) : Serializable
