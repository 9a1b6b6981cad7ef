/*
 * Holds a reply's message, status flag, status code and job-card payload.
 */
package `in`.here.volvo.android.manageFleet.model

data class OpenJobCardByChassisResponse(
    val message: String,
    val responseObject: OpenJobCardResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * The JvmName avoids a JVM signature clash with the property's generated getter of the same
     * name.
     */
    @JvmName("responseObjectFn") fun getResponseObject() = responseObject
}
