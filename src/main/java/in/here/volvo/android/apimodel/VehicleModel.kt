/*
 * Holds one vehicle record that Gson maps to and from JSON, with each property bound to the key of
 * the same name. Every property is nullable and defaults to null, so a key missing from the
 * payload stays null. Implementing Serializable lets the whole object be passed in serialized
 * form.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover all sixteen properties. Each Boolean
 * flag has three states: true, false, or null when the key was absent.
 */
data class VehicleModel(
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("modifiedOn")
    var modifiedOn: String? = null,
    @SerializedName("modifiedBy")
    var modifiedBy: String? = null,
    @SerializedName("chassisNo")
    var chassisNo: String? = null,
    @SerializedName("engineNo")
    var engineNo: String? = null,
    @SerializedName("vinNo")
    var vinNo: String? = null,
    @SerializedName("regNo")
    var regNo: String? = null,
    @SerializedName("make")
    var make: String? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("hasTelematicsDevice")
    var hasTelematicsDevice: Boolean? = null,
    @SerializedName("hasTelematicsSubscriptionActive")
    var hasTelematicsSubscriptionActive: Boolean? = null,
    @SerializedName("customerConsent")
    var customerConsent: Boolean? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("insuranceActive")
    var insuranceActive: Boolean? = null,
    @SerializedName("underWarranty")
    var underWarranty: Boolean? = null
) : Serializable {
    @JvmName("chassisNoFn") fun getChassisNo() = chassisNo
    @JvmName("regNoFn") fun getRegNo() = regNo
    @JvmName("modelFn") fun getModel() = model
    @JvmName("hasTelematicsDeviceFn") fun getHasTelematicsDevice() = hasTelematicsDevice
    @JvmName("hasTelematicsSubscriptionActiveFn") fun getHasTelematicsSubscriptionActive() = hasTelematicsSubscriptionActive
}
