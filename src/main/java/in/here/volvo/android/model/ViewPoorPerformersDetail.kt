/*
 * Holds one immutable record joining a person's contact and address details with a vehicle's
 * registration, chassis and model, plus paired current and previous numbers.
 */
package `in`.here.volvo.android.model

/**
 * Equality, hashCode and copy cover all twenty properties, and none is nullable, so every value
 * must be supplied.
 */
data class ViewPoorPerformersDetail(

    val active: Boolean,


    val addressLineOne: String,


    val addressLineTwo: String,


    val city: String,


    val country: String,


    val createdOn: String,


    val created_by: String,


    val current: Double,


    val email: String,


    val firstName: String,


    val lastName: String,


    val mobileAlertRequired: Boolean,


    val mobileNo: String,


    val model: String,


    val modifiedOn: String,


    val personId: String,


    val personType: String,


    val previous: Double,


    val regNo: String,


    val chassisNo: String
)
