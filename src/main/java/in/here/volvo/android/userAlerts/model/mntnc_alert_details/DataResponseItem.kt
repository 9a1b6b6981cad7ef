/*
 * Maps one item of a maintenance alert detail reply from snake_case JSON keys to Kotlin
 * properties. Fields typed Any? take whatever JSON arrives: Gson builds maps for objects, lists
 * for arrays and Double for numbers.
 */
package `in`.here.volvo.android.userAlerts.model.mntnc_alert_details

import com.google.gson.annotations.SerializedName

data class DataResponseItem(

    @SerializedName("country") val country: List<Any?>? = null,

    @SerializedName("image") val image: Any? = null,

    @SerializedName("regions_states") val regionsStates: List<Any?>? = null,

    @SerializedName("regions") val regions: List<Any?>? = null,

    @SerializedName("category_name") val categoryName: List<String?>? = null,

    @SerializedName("persona") val persona: List<String?>? = null,

    @SerializedName("main_image") val mainImage: Any? = null,

    @SerializedName("contry_states") val contryStates: List<Any?>? = null,

    @SerializedName("title") val title: String? = null,

    @SerializedName("sub_header") val subHeader: String? = null,

    @SerializedName("profile_image") val profileImage: Any? = null,

    @SerializedName("additional_image") val additionalImage: Any? = null,

    @SerializedName("header") val header: String? = null,

    @SerializedName("link_embedded") val linkEmbedded: String? = null,

    @SerializedName("id") val id: String? = null,

    @SerializedName("conatent") val conatent: String? = null
)
