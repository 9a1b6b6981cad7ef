/*
 * Top-level Gson response that bundles three optional graph sections: overall details, trip
 * details and fuel details.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

/**
 * Any section missing from the JSON stays null.
 */
data class PilotOrDriverDetailsResponse(

    @SerializedName("pilotOrOverAllDetails")
    val pilotOrOverAllDetails: PilotOrOverAllDetails? = null,

    @SerializedName("pilotOrDriverTripDetails")
    val pilotOrDriverTripDetails: PilotOrDriverTripDetails? = null,

    @SerializedName("pilotOrDriverFuelDetails")
    val pilotOrDriverFuelDetails: PilotOrDriverFuelDetails? = null
)
