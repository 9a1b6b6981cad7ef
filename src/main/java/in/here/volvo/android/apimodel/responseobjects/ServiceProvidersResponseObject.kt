/*
 * Carries service provider details, paging counters and a survey flag decoded by Gson from a JSON
 * response.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import unnamed.ServiceProviderDetailsModel

/**
 * Missing keys leave the counters null and surveyStatus false, since each parameter has a default.
 */
data class ServiceProvidersResponseObject(
        @SerializedName("serviceProviderDetails")
        var serviceProviderDetails: ServiceProviderDetailsModel? = null,
        @SerializedName("totalPageSize")
        var totalPageSize: Int? = null,
        @SerializedName("pageNo")
        var pageNo: Int? = null,
        @SerializedName("totalElements")
        var totalElements: Int? = null,
        @SerializedName("surveyStatus")
        var surveyStatus: Boolean? = false
) : Serializable
