/*
 * Carries service solutions decoded by Gson from a JSON response: most-viewed offerings, a
 * solution list, one solution's details, paging counters and a survey flag; its paging and survey
 * keys match those of the provider response.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

import `in`.here.volvo.android.marketplace.model.MostViewedServiceOfferingModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionDetailsModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel

import java.io.Serializable
import java.util.ArrayList

/**
 * Absent keys leave both lists empty rather than null, so callers can iterate them without null
 * checks.
 */
data class ServiceSolutionsResponseObject(
        @SerializedName("mostViewedDetails")
        var mostViewedDetails: ArrayList<MostViewedServiceOfferingModel> = arrayListOf(),
        @SerializedName("serviceSolutionDetails")
        var serviceSolutionDetails: ServiceSolutionDetailsModel? = null,
        @SerializedName("serviceSolutions")
        var serviceSolutions: ArrayList<ServiceSolutionModel> = arrayListOf(),
        @SerializedName("totalPageSize")
        var totalPageSize: Int? = null,
        @SerializedName("pageNo")
        var pageNo: Int? = null,
        @SerializedName("totalElements")
        var totalElements: Int? = null,
        @SerializedName("surveyStatus")
        var surveyStatus: Boolean? = false
) : Serializable
