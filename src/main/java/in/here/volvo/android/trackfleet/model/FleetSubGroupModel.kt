/*
 * Holds one fleet subgroup record for Gson, with each property bound to its lowercase JSON key
 * through @SerializedName.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null; the created and updated timestamps stay raw strings.
 */
data class FleetSubGroupModel(

    @SerializedName("createdby")
    var createdby: String? = null,

    @SerializedName("updatedby")
    var updatedby: String? = null,

    @SerializedName("updatedon")
    var updatedon: String? = null,

    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("vehiclecount")
    var vehiclecount: Int? = null,

    @SerializedName("subgroupname")
    var subgroupname: String? = null,

    @SerializedName("subgroupid")
    var subgroupid: Int? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("groupid")
    var groupid: Int? = null,

    @SerializedName("createdon")
    var createdon: String? = null
)
