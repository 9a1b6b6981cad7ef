/*
 * Holds one person record as an immutable value: an active flag and eleven non-null Strings for
 * name, address, city, mobile number, type and the created and modified values. Equality, hashing
 * and copy cover all twelve fields.
 */
package `in`.here.volvo.android.model

data class FleetDashboardDriver(val active: Boolean,
                                val addressLineOne: String,
                                val addressLineTwo: String,
                                val city: String,
                                val createdOn: String,
                                val created_by: String,
                                val firstName: String,
                                val lastName: String,
                                val mobileNo: String,
                                val modifiedOn: String,
                                val personId: String,
                                val personType: String)
