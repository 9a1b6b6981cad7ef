/*
 * Holds one fleet group record, with fields such as groupid and vehiclecount filled by Gson from
 * the JSON keys in the annotations. It also has subgroup fields and two display flags that carry
 * no JSON annotation. Every parameter has a default, so missing keys leave null or false.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class FleetGroupModel(

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("updatedon")
    var updatedon: String? = null,

    @SerializedName("groupid")
    var groupid: Int? = null,

    @SerializedName("customerid")
    var customerid: String? = null,

    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("createdon")
    var createdon: String? = null,

    @SerializedName("createdby")
    var createdby: String? = null,

    @SerializedName("updatedby")
    var updatedby: String? = null,

    @SerializedName("groupname")
    var groupname: String? = null,

    @SerializedName("subgroupcount")
    var subgroupcount: Int? = null,

    @SerializedName("vehiclecount")
    var vehiclecount: Int? = null,

    var subgroupname: String? = null,

    var subgroupid: Int? = null,

    var isShowNotation: Boolean = false,

    var isShowArrow: Boolean = false
) {
    /**
     * The JvmName stops this function from clashing with the getGroupid getter the groupid
     * property already makes; both return the same value.
     */
    @JvmName("groupidFn") fun getGroupid() = groupid
    @JvmName("groupnameFn") fun getGroupname() = groupname
    /**
     * showNotation and showArrow read and write the same stored flags; the JvmName avoids a clash
     * with the setShowNotation setter that isShowNotation already makes.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation get() = isShowNotation; set(value) { isShowNotation = value }
    @get:JvmName("showArrowAlias") @set:JvmName("showArrowAlias") var showArrow get() = isShowArrow; set(value) { isShowArrow = value }
}
