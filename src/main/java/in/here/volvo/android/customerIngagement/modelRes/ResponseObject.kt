/*
 * Holds the payload's counts, flags and average score, plus several String-to-Int maps, all in
 * read-only properties.
 */
package `in`.here.volvo.android.customerIngagement.modelRes

/**
 * Entries of scoreGraph, serviceUsed, featureUsed and engagementScore are Map.Entry<String, Int>,
 * so any of the key or value comparators can sort them.
 */
data class ResponseObject(
    val countOfConnectedVehicle: Int,
    val vehicleConnectedinSelectedPeriod: Int,
    val countOfChassis: Int,
    val omniEventCount: Int,
    val opsEventCount: Int,
    val teleUnit: Boolean,
    val teleUnitValue: Int,
    val adblueApplicable: Boolean,
    val planTypeCount: Int,
    val scoreGraph: Map<String, Int>,
    val serviceUsed: Map<String, Int>,
    val featureUsed: Map<String, Int>,
    val averageEngagementScore: Double,
    val daysUsed: Int,
    val engagementScore: Map<String, Int>
)
