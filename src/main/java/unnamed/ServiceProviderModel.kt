/*
 * Holds one service provider record read from JSON through Gson, with each property bound to the
 * key in its SerializedName annotation. Text fields are nullable strings, and the videos and FAQs
 * lists start empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.marketplace.model.ServiceProviderFaqs
import `in`.here.volvo.android.marketplace.model.ServiceProviderRelatedVideos

/**
 * Properties can be renamed without changing the JSON keys, but the annotation strings must match
 * the payload exactly. Because every parameter has a default, Kotlin also builds a no-argument
 * constructor, so keys missing from the JSON keep these defaults. The from and to times stay
 * unparsed strings.
 */
data class ServiceProviderModel(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("title")
    var title: String? = null,

 @SerializedName("service_description_short")
    var serviceDescriptionShort: String? = null,

 @SerializedName("service_description_long")
    var serviceDescriptionLong: String? = null,

 @SerializedName("small_logo")
    var smallLogo: String? = null,

 @SerializedName("large_logo")
    var largeLogo: String? = null,

 @SerializedName("service_id")
    var serviceId: String? = null,

@SerializedName("service_provider_name")
    var serviceProviderName: String? = null,

@SerializedName("service_provider_description")
    var serviceProviderDescription: String? = null,

    @SerializedName("service_provider_website_link")
    var serviceProviderWebsiteLink: String? = null,

    @SerializedName("service_provider_email_id")
    var serviceProviderEmailId: String? = null,

    @SerializedName("service_provider_help_desk_number")
    var serviceProviderHelpDeskNumber: String? = null,

    @SerializedName("service_provider_from_time")
    var serviceProviderFromTime: String? = null,

    @SerializedName("service_provider_to_time")
    var serviceProviderToTime: String? = null,

    @SerializedName("service_provider_related_videos")
    var serviceProviderRelatedVideos: ArrayList<ServiceProviderRelatedVideos> = arrayListOf(),

    @SerializedName("service_provider_faqs")
    var serviceProviderFaqs: ArrayList<ServiceProviderFaqs> = arrayListOf()

)
