/*
 * Outer response holding a status flag, a message and the performance payload.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class TodaysPerformanceResponse(
    val message: String,
    val responseObject: TodaysPerformanceResponseObject,
    val status: Boolean
) {
    /**
     * Uses the same format as the generated data class toString.
     */
    override fun toString(): String {
        return "TodaysPerformanceResponse(message=$message, responseObject=$responseObject, status=$status)"
    }
}
