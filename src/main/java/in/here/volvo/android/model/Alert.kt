/*
 * Groups one alert's values as read-only properties; unlike the other models it carries no
 * SerializedName annotations, and every property is a non-null type.
 */
package `in`.here.volvo.android.model

data class Alert(
    val typeStatus : Int,
    val address: String,
    val alertSubType: String,
    val alertSubTypeValue: Double,
    val alertTime: String,
    val alertTitle: String,
    val chassisNo: String,
    val driverMobileNo: String,
    val driverName: String,
    val kpiId: String,
    val kpiValue: Double,
    val latitude: Double,
    val longitude: Double,
    val modelNo: String,
    val regNo: String,
    val vertical: String
)
