/*
 * Describes, as nested Gson data classes, the JSON reply of a dashboard request: a status envelope
 * wrapping totals plus a fleet block split into daily per-vehicle figures and two date-range
 * breakdowns. Gson walks the tree from MyDashboardStaticRespModel2 downward and matches each
 * @SerializedName key, several of which contain spaces and so could not be Kotlin names. The
 * classes hold no logic and share no state; they are only read after parsing.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope; status is a Boolean while statusCode stays a String, so any check on the
 * code must compare text.
 */
data class MyDashboardStaticRespModel2(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Totals are whole numbers here, while the fleet block below carries per-vehicle strings and
     * Double values.
     */
    data class ResponseObject(
        @SerializedName("fleetUtilization")
        val fleetUtilization: FleetUtilization,
        @SerializedName("totalDistance")
        val totalDistance: Int,
        @SerializedName("totalEngineInHrs")
        val totalEngineInHrs: Int
    ) {
        /**
         * The inner type reuses the name FleetUtilization; inside this body the unqualified name
         * on the second property resolves to the nested class declared below, not to this one.
         */
        data class FleetUtilization(
            @SerializedName("Daily Operations")
            val dailyOperations: DailyOperations,
            @SerializedName("Fleet Utilization")
            val fleetUtilization: FleetUtilization
        ) {
            data class DailyOperations(
                @SerializedName("Daily Distance Travelled Per Vehicle")
                val dailyDistanceTravelledPerVehicle: DailyDistanceTravelledPerVehicle,
                @SerializedName("Daily Engine Hr Per Vehicle")
                val dailyEngineHrPerVehicle: DailyEngineHrPerVehicle
            ) {
                /**
                 * The three value fields arrive as strings, so arithmetic on them needs parsing
                 * first; uptimeDownTime is typed Any, so Gson fills it with whatever the JSON
                 * holds, such as a map, list, String, Boolean or Double, and readers must check
                 * its type.
                 */
                data class DailyDistanceTravelledPerVehicle(
                    @SerializedName("casses")
                    val casses: Int? = null,
                    @SerializedName("changeValue")
                    val changeValue: String,
                    @SerializedName("currentValue")
                    val currentValue: String,
                    @SerializedName("previousValue")
                    val previousValue: String,
                    @SerializedName("title")
                    val title: String,
                    @SerializedName("uptimeDownTime")
                    val uptimeDownTime: Any
                )

                /**
                 * Same fields as the distance class, kept as its own type to match its own JSON
                 * key.
                 */
                data class DailyEngineHrPerVehicle(
                    @SerializedName("casses")
                    val casses: Int? = null,
                    @SerializedName("changeValue")
                    val changeValue: String,
                    @SerializedName("currentValue")
                    val currentValue: String,
                    @SerializedName("previousValue")
                    val previousValue: String,
                    @SerializedName("title")
                    val title: String,
                    @SerializedName("uptimeDownTime")
                    val uptimeDownTime: Any
                )
            }

            /**
             * Holds two snapshots of one shape, for the current and the previous date range, so
             * they can be compared side by side.
             */
            data class FleetUtilization(
                @SerializedName("current Date Range Fleet Utilization")
                val currentDateRangeFleetUtilization: CurrentDateRangeFleetUtilization,
                @SerializedName("prev Date Range Fleet Utilization")
                val prevDateRangeFleetUtilization: PrevDateRangeFleetUtilization
            ) {
                /**
                 * Comparing with the previous range means subtracting field by field, for example
                 * a perMovingTm of 42.5 against 40.0 gives a change of 2.5.
                 */
                data class CurrentDateRangeFleetUtilization(
                    @SerializedName("perIdleTm")
                    val perIdleTm: Double,
                    @SerializedName("perMovingTm")
                    val perMovingTm: Double,
                    @SerializedName("perStpTm")
                    val perStpTm: Double
                )

                /**
                 * Mirrors the current-range class field for field; as a separate type, a value of
                 * one cannot be passed where the other is expected without copying its fields.
                 */
                data class PrevDateRangeFleetUtilization(
                    @SerializedName("perIdleTm")
                    val perIdleTm: Double,
                    @SerializedName("perMovingTm")
                    val perMovingTm: Double,
                    @SerializedName("perStpTm")
                    val perStpTm: Double
                )
            }
        }
    }
}
