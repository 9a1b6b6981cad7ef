/*
 * Carries one response's worth of today's fleet dashboard data: per-day fleet entries,
 * performances, fuel and charge detail lists split into low, moderate and adequate groups, a graph
 * value for each group, and availability and EV flags. Because it implements Serializable, Java
 * serialization of an instance succeeds only if each nested field type is Serializable too.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

/**
 * All six fuel and charge lists use LowFuelDetail as their element type, whatever their group.
 * adqtFuleForGraph is an Int, while the other five graph values are Long.
 */
data class TodaysVehicleDetails(
    val fleetResponses: TodaysFleetResponse,
    val performances: Performances,
    val showForDetails: ShowForDetails,
    val fuelResponse: ArrayList<FuelResponse>,
    val lowFuelDetail: ArrayList<LowFuelDetail>,
    val modFuelDetail: ArrayList<LowFuelDetail>,
    val adqFuelDetail: ArrayList<LowFuelDetail>,
    val modChargeDetail: ArrayList<LowFuelDetail>,
    val lowChargeDetail: ArrayList<LowFuelDetail>,
    val adqChargeDetail: ArrayList<LowFuelDetail>,
    val lowFuleForGraph: Long,
    val moderatFuleForGraph: Long,
    val adqtFuleForGraph: Int,
    val lowCurrentForGraph: Long,
    val moderatCurrentForGraph: Long,
    val adqtCurrentForGraph: Long,
    val todaysDataAvailabelity: Boolean,
    val evVehicle: Boolean,
    val subscriptionCount: SubscriptionCount
) : Serializable {
    /**
     * Lists every constructor field in declaration order, in the generated data class format.
     */
    override fun toString(): String {
        return "TodaysVehicleDetails(fleetResponses=$fleetResponses, performances=$performances, showForDetails=$showForDetails, fuelResponse=$fuelResponse, lowFuelDetail=$lowFuelDetail, modFuelDetail=$modFuelDetail, adqFuelDetail=$adqFuelDetail, modChargeDetail=$modChargeDetail, lowChargeDetail=$lowChargeDetail, adqChargeDetail=$adqChargeDetail, lowFuleForGraph=$lowFuleForGraph, moderatFuleForGraph=$moderatFuleForGraph, adqtFuleForGraph=$adqtFuleForGraph, lowCurrentForGraph=$lowCurrentForGraph, moderatCurrentForGraph=$moderatCurrentForGraph, adqtCurrentForGraph=$adqtCurrentForGraph, todaysDataAvailabelity=$todaysDataAvailabelity, evVehicle=$evVehicle, subscriptionCount=$subscriptionCount)"
    }
}
