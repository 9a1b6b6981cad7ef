/*
 * Wraps the list of job-card header results carried in a reply.
 */
package `in`.here.volvo.android.manageFleet.model

data class OpenJobCardResponseObject(
    val jobCardHeaderResults: List<JobCardHeaderResult>
) {
    @JvmName("jobCardHeaderResultsFn") fun getJobCardHeaderResults() = jobCardHeaderResults
}
