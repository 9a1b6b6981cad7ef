/*
 * Mutable subgroup and parent group names and ids, all nullable, defaulting to null.
 */
package `in`.here.volvo.android.model

data class SubGroupDetailsModel(
    var subGroupName: String? = null,
    var subGroupId: Int?=null,
    var groupName: String? = null,
    var groupId: Int? = null
)
