package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

/**
 * The fleet uptime card: uptime percentage, ticket and job card counts, workshop repair and EOS
 * figures, and the percentages of the two arcs (under / over the target time).
 */
data class ResponseObject(
    @SerializedName("fleetUptimePercentage")
    val fleetUptimePercentage: Float,
    @SerializedName("breakdownTicketsCount")
    val breakdownTicketsCount: String,
    @SerializedName("jobCardsCount")
    val jobCardsCount: Int,
    @SerializedName("lessThanWorkShopGraphValue")
    val lessThanWorkShopGraphValue: Int,
    @SerializedName("greaterThanWorkShopGraphValue")
    val greaterThanWorkShopGraphValue: Int,
    @SerializedName("lessThanEosGraphValue")
    val lessThanEosGraphValue: Int,
    @SerializedName("greaterThanEosGraphValue")
    val greaterThanEosGraphValue: Int,
    @SerializedName("workshopRepaireResponse")
    val workshopRepaireResponse: WorkshopRepaireResponse,
    @SerializedName("eosResponse")
    val eosResponse: EosResponse? = null
)
