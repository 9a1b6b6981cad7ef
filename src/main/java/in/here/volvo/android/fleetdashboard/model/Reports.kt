/*
 * Holds four speed bands, each a Double value paired with an Int size, all nullable and defaulting
 * to null.
 */
package `in`.here.volvo.android.fleetdashboard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reports(
	@SerializedName("sizeOfSpeedBand2")
	val sizeOfSpeedBand2: Int? = null,

	@SerializedName("sizeOfSpeedBand3")
	val sizeOfSpeedBand3: Int? = null,

	@SerializedName("speedBand4")
	val speedBand4: Double? = null,

	@SerializedName("sizeOfSpeedBand1")
	val sizeOfSpeedBand1: Int? = null,

	@SerializedName("speedBand2")
	val speedBand2: Double? = null,

	@SerializedName("speedBand3")
	val speedBand3: Double? = null,

	@SerializedName("sizeOfSpeedBand4")
	val sizeOfSpeedBand4: Int? = null,

	@SerializedName("speedBand1")
	val speedBand1: Double? = null
) : Serializable
