/*
 * Holds one role's id, name, integer access level, system-role flag and audit fields, read from
 * JSON by Gson.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so the class can be built with no arguments and absent keys stay
 * null.
 */
data class RoleModel(

    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("modifiedOn")
    var modifiedOn: String? = null,
    @SerializedName("modifiedBy")
    var modifiedBy: String? = null,
    @SerializedName("roleId")
    var roleId: String? = null,
    @SerializedName("roleName")
    var roleName: String? = null,
    @SerializedName("accessLevel")
    var accessLevel: Int? = null,
    @SerializedName("isSystemRole")
    var isSystemRole: String? = null

)
