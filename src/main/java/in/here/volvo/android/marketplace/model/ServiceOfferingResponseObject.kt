/*
 * Gson payload of a paged service-offering reply, carrying most-viewed entries, the offerings
 * themselves and the counters totalPageSize, pageNo and totalElements.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both lists start empty and surveyStatus starts false when their keys are absent, while the page
 * counters stay null.
 */
data class ServiceOfferingResponseObject(

    @SerializedName("mostViewedDetails")
    var mostViewedDetails: ArrayList<MostViewedServiceOfferingModel> = ArrayList(),

    @SerializedName("serviceOffering")
    var serviceOffering: ArrayList<ServiceOfferingModel> = ArrayList(),

    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,

    @SerializedName("pageNo")
    var pageNo: Int? = null,

    @SerializedName("totalElements")
    var totalElements: Int? = null,

    @SerializedName("surveyStatus")
    var surveyStatus: Boolean? = false

    ) : Serializable
