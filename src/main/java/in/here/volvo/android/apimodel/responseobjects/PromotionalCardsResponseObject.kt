/*
 * Carries one page of promotional banners parsed from JSON, with paging counters and a survey
 * flag.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import unnamed.PromotionalBannerModel

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for reflective
 * parsers such as Gson.
 */
data class PromotionalCardsResponseObject(
    @SerializedName("dataResponse")
    var dataResponse: ArrayList<PromotionalBannerModel>? = null,
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("totalElements")
    var totalElements: Int? = null,
    @SerializedName("surveyStatus")
    var surveyStatus:Boolean ?= false
) : Serializable
