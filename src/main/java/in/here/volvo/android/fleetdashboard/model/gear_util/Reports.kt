/*
 * Holds Gson-parsed figures for gears one through eight, pairing each gearUtilizationN value with
 * an integer sizeOfGearUtilizationN under the same N. Every property is nullable and defaults to
 * null, so a key missing from the JSON leaves that property null instead of zero, and callers must
 * handle null for each gear.
 */
package `in`.here.volvo.android.fleetdashboard.model.gear_util

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson matches JSON keys through the field-level SerializedName annotations, so renaming a Kotlin
 * property does not change the key it reads. Being Serializable lets the whole object be stored or
 * passed as one value.
 */
data class Reports(

	@field:SerializedName("gearUtilization8")
	val gearUtilization8: Double? = null,

	@field:SerializedName("gearUtilization7")
	val gearUtilization7: Double? = null,

	@field:SerializedName("gearUtilization3")
	val gearUtilization3: Double? = null,

	@field:SerializedName("gearUtilization4")
	val gearUtilization4: Double? = null,

	@field:SerializedName("gearUtilization5")
	val gearUtilization5: Double? = null,

	@field:SerializedName("gearUtilization6")
	val gearUtilization6: Double? = null,

	@field:SerializedName("sizeOfGearUtilization8")
	val sizeOfGearUtilization8: Int? = null,

	@field:SerializedName("sizeOfGearUtilization7")
	val sizeOfGearUtilization7: Int? = null,

	@field:SerializedName("gearUtilization1")
	val gearUtilization1: Double? = null,

	@field:SerializedName("gearUtilization2")
	val gearUtilization2: Double? = null,

	@field:SerializedName("sizeOfGearUtilization3")
	val sizeOfGearUtilization3: Int? = null,

	@field:SerializedName("sizeOfGearUtilization4")
	val sizeOfGearUtilization4: Int? = null,

	@field:SerializedName("sizeOfGearUtilization5")
	val sizeOfGearUtilization5: Int? = null,

	@field:SerializedName("sizeOfGearUtilization6")
	val sizeOfGearUtilization6: Int? = null,

	@field:SerializedName("sizeOfGearUtilization1")
	val sizeOfGearUtilization1: Int? = null,

	@field:SerializedName("sizeOfGearUtilization2")
	val sizeOfGearUtilization2: Int? = null
) : Serializable
