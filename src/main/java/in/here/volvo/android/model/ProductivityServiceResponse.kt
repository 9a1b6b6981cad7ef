/*
 * Bundles graph header, footer and thresholds with a list of per-vehicle pilot details and a
 * response type string.
 */
package `in`.here.volvo.android.model

data class ProductivityServiceResponse(
        val graphFooter: GraphFooter,
        val graphHeader: GraphHeader,
        val graphThreshold: List<GraphThreshold>,
        val pilotVehicleDetails: List<PilotVehicleDetail>,
        val responseType: String
)
