/*
 * Holds a vehicle's overall score, its change and period, keyed by registration and chassis
 * numbers; pilotCount is typed Any, so callers must check its type.
 */
package `in`.here.volvo.android.model

data class OverallScoreDetail(
        val details: String,
        val overallScore: Double,
        val overallScoreChange: String,
        val performancePeriod: String,
        val regNo: String,
        val chassisNo: String,
        val pilotCount: Any
)
