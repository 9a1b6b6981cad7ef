/*
 * Maps an address object through Gson, binding each property to the JSON key named in its
 * SerializedName annotation.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so Address() builds an empty instance
 * and a key absent from the JSON leaves its property null.
 */
data class Address(
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("district")
    val district: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("county")
    val county: String? = null,
    @SerializedName("stateCode")
    val stateCode: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("countryName")
    val countryName: String? = null,
    @SerializedName("state")
    val state: String? = null
)
