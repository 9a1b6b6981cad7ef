/*
 * Carries one marketplace API reply: a status flag, status code, message and a payload whose items
 * are themselves MarketplaceResponse objects.
 */
package `in`.here.volvo.android.marketplace.model

data class MarketplaceResponse(
    val responseObject: MarketplaceResponseObject,
    val status: Boolean,
    val statusCode: String,
    val message: String

)
