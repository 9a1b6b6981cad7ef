/*
 * Compact Gson-mapped vehicle summary: fuel level in percent and litres, product segment and a
 * nested fleet details model.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so any key missing from the JSON stays null and readers must check
 * each one.
 */
data class VehicleDetailsCompactModel(

    @SerializedName("showForDetails")
    var showForDetails: ShowForFleetDetailsModel? = null,

    @SerializedName("fuelLevelInPercent")
    var fuelLevelInPercent: Int? = null,

    @SerializedName("fuelLevelInLitre")
    var fuelLevelInLitre: Int? = null,

    @SerializedName("productSegment")
    var productSegment: String? = null

) : Serializable
