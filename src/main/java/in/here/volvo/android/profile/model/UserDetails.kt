/*
 * Holds a user's profile as a flat record that Gson fills from JSON, with each property tied to a
 * JSON key by its @SerializedName annotation. The record carries personal details, contact
 * numbers, customer and manager links, role names, a nested AdditionalFlag object and three
 * communication-channel booleans.
 */
package `in`.here.volvo.android.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, which Gson uses;
 * JSON keys that are missing keep these defaults. Nullable text fields and count then stay null,
 * the three comChannel flags stay false, and additionalFlag starts as a new AdditionalFlag
 * instance. Because all properties are var, equals and hashCode change after mutation.
 */
data class UserDetails (
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("roleName")
    var roleName: String? = null,
    @SerializedName("customerMobile")
    var customerMobile: String? = null,
    @SerializedName("customerId")
    var customerId: String?  = null,
    @SerializedName("personId")
    var personId: String?  = null,
    @SerializedName("personMobile")
    var personMobile: String?  = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("managerName")
    var managerName: String?  = null,
    @SerializedName("managerMobile")
    var managerMobile: String?  = null,
    @SerializedName("customerName")
    var customerName: String?  = null,
    @SerializedName("profileImage")
    var profileImage: String?  = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("email")
    var email: String?  = null,
    @SerializedName("anniversary")
    var anniversary: String?  = null,
    @SerializedName("dob")
    var dob : String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("region")
    var region: String? = null,
    @SerializedName("additionalFlag")
    var additionalFlag: AdditionalFlag?  = AdditionalFlag(),
    @SerializedName("language")
    var language: String?  = null,
    @SerializedName("kamId")
    var kamId: String?  = null,
    @SerializedName("kamRole")
    var kamRole: String?  = null,
    @SerializedName("customerPersonId")
    var customerPersonId: String?  = null,
    @SerializedName("eicherId")
    var eicherId: String?  = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("whatsappNo")
    var whatsappNo: String?  = null,
    @SerializedName("comChannelPhone")
    var comChannelPhone: Boolean = false,
    @SerializedName("comChannelWhatsapp")
    var comChannelWhatsapp: Boolean = false,
    @SerializedName("comChannelEmail")
    var comChannelEmail: Boolean = false,
    @SerializedName("applicationSelection")
    var applicationSelection: String? = null,
    @SerializedName("displayRoleName")
    var displayRoleName: String? = null
)
