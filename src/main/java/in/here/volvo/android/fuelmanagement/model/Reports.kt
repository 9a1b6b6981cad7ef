/*
 * Gson fills this fuel theft report from JSON; missing keys leave fields null.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.gson.annotations.SerializedName

data class Reports(
    @SerializedName("totalFuelAmount")
    val totalFuelAmount: Double? = null,
    @SerializedName("totalEventCount")
    val totalEventCount: Int? = null,
    @SerializedName("fuelTheftViews")
    val fuelTheftViews: ArrayList<FuelTheftViewsItem>? = null
) {
    /**
     * JvmName stops a clash with the property's own JVM getter.
     */
    @JvmName("fuelTheftViewsFn") fun getFuelTheftViews() = fuelTheftViews
}
