/*
 * Bundles chassis, registration, plan code and price as non-null Serializable strings.
 */
package `in`.here.volvo.android.mySubcription.model

import java.io.Serializable

data class SelectedVehicleForPayment(
    var chassisNo: String,
    var regNo: String,
    var planCode: String,
    var planPrice: String
) : Serializable
