/*
 * Describes one customer record: audit fields, identity and contact data, type, parent links and
 * status flags, mapped from JSON by Gson and Serializable for passing between components.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a nullable var that defaults to null, so an instance can be built with no
 * arguments and any key missing from the JSON stays null; createdOn and modifiedOn are kept as
 * plain strings with no parsing here.
 */
data class CustomerModel(
    @SerializedName("createdOn") var createdOn: String? = null,
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("modifiedOn") var modifiedOn: String? = null,
    @SerializedName("modifiedBy") var modifiedBy: String? = null,
    @SerializedName("customerId") var customerId: String? = null,
    @SerializedName("parentCustomer") var parentCustomer: String? = null,
    @SerializedName("customerName") var customerName: String? = null,
    @SerializedName("mobileNo") var mobileNo: String? = null,
    @SerializedName("customerType") var customerType: String? = null,
    @SerializedName("hasKam") var hasKam: Boolean? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("parentId") var parentId: String? = null,
    @SerializedName("active") var active: Boolean? = null
): Serializable
