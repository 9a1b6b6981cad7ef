/*
 * Models a reply that pairs CBOP overview entries with an optional EOS service performance block,
 * while cbopDetailsView stays untyped as Any.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

data class EosResponse(
    @SerializedName("cbopDetailsView")
    val cbopDetailsView: Any,
    @SerializedName("cbopOverview")
    val cbopOverview: List<CbopOverview>,
    @SerializedName("eosServicePerformance")
    val eosServicePerformance: EosServicePerformance?= null
)
