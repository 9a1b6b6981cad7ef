/*
 * Holds a dashboard response as Gson reads it from JSON: a message, status flag and status code
 * wrap an object with totals and a nested fleet-utilization tree. Each @SerializedName gives the
 * exact JSON key, several with spaces, so the property names differ from the wire names.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

data class MyDashboardStaticRespModel(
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
     * totalDistance and totalEngineInHrs are Ints, so a fractional JSON number in either makes
     * Gson's parse fail rather than round.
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
         * Both keys contain spaces, so only these annotations can match them.
         */
        data class FleetUtilization(
            @SerializedName("Daily Operations")
            val dailyOperations: DailyOperations,
            @SerializedName("Fleet Utilization")
            val fleetUtilization: FleetUtilizationDetail
        ) {
            /**
             * The two metrics have the same shape but are separate classes, so a field change must
             * be made in both.
             */
            data class DailyOperations(
                @SerializedName("Daily Distance Travelled Per Vehicle")
                val dailyDistanceTravelledPerVehicle: DailyDistanceTravelledPerVehicle,
                @SerializedName("Daily Engine Hr Per Vehicle")
                val dailyEngineHrPerVehicle: DailyEngineHrPerVehicle
            ) {
                /**
                 * The values are Strings, so comparing currentValue with previousValue needs
                 * parsing first. casses is the only nullable field. uptimeDownTime is Any, so Gson
                 * builds it as a map, list, Double, String or Boolean and callers must check its
                 * type.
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
                 * The fields and types here must stay in step with
                 * DailyDistanceTravelledPerVehicle.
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
             * Its toString replaces the generated one and uses the FleetUtilization prefix, the
             * same as the enclosing class, so log lines for both look alike.
             */
            data class FleetUtilizationDetail(
                @SerializedName("current Date Range Fleet Utilization")
                val currentDateRangeFleetUtilization: CurrentDateRangeFleetUtilization,
                @SerializedName("prev Date Range Fleet Utilization")
                val prevDateRangeFleetUtilization: PrevDateRangeFleetUtilization
            ) {
                // Printed under the name of the "Fleet Utilization" group
                override fun toString(): String =
                    "FleetUtilization(currentDateRangeFleetUtilization=" + currentDateRangeFleetUtilization +
                        ", prevDateRangeFleetUtilization=" + prevDateRangeFleetUtilization + ")"

                /**
                 * Nothing here checks that the three Doubles add up to a total or fall within a
                 * range.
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
                 * Same keys and types as CurrentDateRangeFleetUtilization, but a distinct class,
                 * so one cannot be passed where the other is expected.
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
