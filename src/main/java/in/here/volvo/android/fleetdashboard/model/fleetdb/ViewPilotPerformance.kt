/*
 * Holds one pilot's performance record as plain strings. The explicit get-style functions return
 * the same values as the properties, for callers that prefer method syntax.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class ViewPilotPerformance(
    val chassisNo: String,
    val current: String,
    val firstName: String,
    val lastName: String,
    val model: String,
    val previous: String,
    val regNo: String? = null,
    val personId: String,
    val startDateTime: String,
    val endDateTime: String,
    val percentageOfCurrentAndPrevious: String
) {
    @JvmName("chassisNoFn") fun getChassisNo() = chassisNo
    @JvmName("currentFn") fun getCurrent() = current
    @JvmName("firstNameFn") fun getFirstName() = firstName
    @JvmName("lastNameFn") fun getLastName() = lastName
    @JvmName("modelFn") fun getModel() = model
    @JvmName("percentageOfCurrentAndPreviousFn") fun getPercentageOfCurrentAndPrevious() = percentageOfCurrentAndPrevious
    @JvmName("previousFn") fun getPrevious() = previous
    /**
     * Returns null when no registration number was passed, since regNo defaults to null.
     */
    @JvmName("regNoFn") fun getRegNo() = regNo
}
