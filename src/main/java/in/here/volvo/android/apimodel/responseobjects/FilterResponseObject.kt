/*
 * Holds one page of a filtered category result read by Gson, with paging counts and a survey flag;
 * Serializable allows Java serialization of it.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.marketplace.model.ServiceSolutionCategoryModel
import java.io.Serializable

data class FilterResponseObject(
    @SerializedName("serviceSolutionCategory")
    var serviceSolutionCategory: ServiceSolutionCategoryModel? = ServiceSolutionCategoryModel(),
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("totalElements")
    var totalElements: Int? = null,
    @SerializedName("surveyStatus")
    var surveyStatus: Boolean? = null
) : Serializable
