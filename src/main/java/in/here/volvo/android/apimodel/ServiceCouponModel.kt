/*
 * Holds one service coupon as read from JSON through Gson: coupon, chassis, job card, dealer and
 * person details, plus its availed, coupon and scratch statuses. It implements Serializable so a
 * whole instance can be passed by Java serialization, such as an Android Intent or Bundle extra.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor. The text
 * fields default to null, and dates stay as strings. scratchStatus is a non-null Boolean that
 * defaults to false.
 */
data class ServiceCouponModel(
    @SerializedName("couponNo")
    var couponNo: String? = null,
    @SerializedName("chassisNo")
    var chassisNo: String? = null,
    @SerializedName("serviceType")
    var serviceType: String? = null,
    @SerializedName("couponDocument")
    var couponDocument: String? = null,
    @SerializedName("couponAvailedStatus")
    var couponAvailedStatus: String? = null,
    @SerializedName("couponAvailableDate")
    var couponAvailableDate: String? = null,
    @SerializedName("jobCardNo")
    var jobCardNo: String? = null,
    @SerializedName("dealerCode")
    var dealerCode: String? = null,
    @SerializedName("dealerName")
    var dealerName: String? = null,
    @SerializedName("couponStatus")
    var couponStatus: String? = null,
    @SerializedName("scratchStatus")
    var scratchStatus: Boolean = false,
    @SerializedName("personId")
    var personId: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
) : Serializable
