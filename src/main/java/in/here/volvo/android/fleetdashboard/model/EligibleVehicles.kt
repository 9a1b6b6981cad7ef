/*
 * Holds four optional speed band sizes read by Gson. Each one defaults to null, so a band missing
 * from the JSON stays null rather than zero.
 */
package `in`.here.volvo.android.fleetdashboard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Declares the fields in the order band 2, 3, 1, 4. Each SerializedName matches its property name,
 * so the JSON keys are the same as the names.
 */
data class EligibleVehicles( @SerializedName("sizeOfSpeedBand2")
                             val sizeOfSpeedBand2:Int? = null,
                             @SerializedName("sizeOfSpeedBand3")
                             val sizeOfSpeedBand3:Int? = null,
                             @SerializedName("sizeOfSpeedBand1")
                             val sizeOfSpeedBand1:Int? = null,
                             @SerializedName("sizeOfSpeedBand4")
                             val sizeOfSpeedBand4:Int? = null): Serializable
