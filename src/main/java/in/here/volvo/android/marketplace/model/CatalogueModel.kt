/*
 * Data class holding three mutable strings: service name, provider name and logo URL.
 */
package `in`.here.volvo.android.marketplace.model

data class CatalogueModel(var serviceName: String, var serviceProviderName: String, var logoUrl: String)
