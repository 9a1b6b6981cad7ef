package `in`.here.volvo.android.model

/**
 * Holds the list in one field that shares its element type's name. An empty list is valid.
 */
data class VehicleDriverInsightResponse(
    val DriverInsightData: List<DriverInsightData>
)
