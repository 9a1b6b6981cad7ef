/*
 * Holds the list of nested MarketplaceResponse items inside a reply's payload.
 */
package `in`.here.volvo.android.marketplace.model

import java.util.ArrayList

data class MarketplaceResponseObject(
    val dataResponse: ArrayList<MarketplaceResponse>

)
