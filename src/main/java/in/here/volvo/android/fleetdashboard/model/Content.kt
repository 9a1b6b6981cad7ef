/*
 * Holds one group record: its ids, names, counts, and created or updated audit strings. Every
 * field is non-null.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class Content(
    val active: Boolean,
    val createdby: String,
    val createdon: String,
    val customerid: String,
    val description: String,
    val groupid: Int,
    val subgroupid:Int,
    val groupname: String,
    val subgroupname:String,
    val subgroupcount:Int,
    val updatedby: String,
    val updatedon: String,
    val vehiclecount: Int
)
