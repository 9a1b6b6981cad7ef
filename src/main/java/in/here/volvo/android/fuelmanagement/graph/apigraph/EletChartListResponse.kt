/*
 * Gson model for a fuel chart list response: the outer object carries message, status and status
 * code, and wraps a ResponseObject whose reports list holds one Report per entry.
 * @field:SerializedName puts each JSON key on the backing field, which Gson fills by reflection.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-arg constructor that Gson can call; a missing
 * key then keeps its default of null.
 */
data class EletChartListResponse(

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("responseObject")
	var responseObject: ResponseObject? = null,

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("statusCode")
	var statusCode: String? = null
) {
	/**
	 * A response without a "reports" key leaves this as an empty list.
	 */
	data class ResponseObject(
		@field:SerializedName("reports")
		var reports: ArrayList<Report> = arrayListOf()
	) {
		/**
		 * Amounts come in mixed types: fuelAmount and drainAmount are strings, most others Double.
		 * Any? fields take whatever JSON shape arrives, such as a Double for a number.
		 */
		data class Report (

			@field:SerializedName("address")
			var address: String? = null,

			@field:SerializedName("chassisNo")
			var chassisNo: String? = null,

			@field:SerializedName("customerRefill")
			var customerRefill: Any? = null,

			@field:SerializedName("drainAmount")
			var drainAmount: String? = null,

			@field:SerializedName("driverId")
			var driverId: Any? = null,

			@field:SerializedName("driverName")
			var driverName: Any? = null,

			@field:SerializedName("eventDateTime")
			var eventDateTime: String? = null,

			@field:SerializedName("eventType")
			var eventType: Int? = null,

			@field:SerializedName("fuelAmount")
			var fuelAmount: String? = null,

			@field:SerializedName("fuelConsumption")
			var fuelConsumption: Double? = null,

			@field:SerializedName("latitude")
			var latitude: Double? = null,

			@field:SerializedName("longitude")
			var longitude: Double? = null,

			@field:SerializedName("odometer")
			var odometer: Double? = null,

			@field:SerializedName("registrationNo")
			var registrationNo: String? = null,

			@field:SerializedName("totalEngineInHrs")
			var totalEngineInHrs: Double? = null,

			@field:SerializedName("approxRefill")
			val approxRefill: Int? = null,

			@field:SerializedName("batteryCutOffLtrs")
			val batteryCutOffLtrs: Int? = null,

			@field:SerializedName("distance")
			val distance: Double? = null,

			@field:SerializedName("fuelConsumed")
			val fuelConsumed: Double? = null,

			@field:SerializedName("fuelEfficiency")
			val fuelEfficiency: Double? = null,

			@field:SerializedName("fuelEfficiencyLpHr")
			val fuelEfficiencyLpHr: Double? = null,

			@field:SerializedName("productSegment")
			val productSegment: String? = null
		)
	}
}
