/*
 * Holds a response as plain data: message, status flag and status code wrap one nested object of
 * string lists.
 */
package `in`.here.volvo.android.model

data class ResponseProductDropDownData(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * Only acnonanData and cateTypeData are required, as mutable ArrayLists; the other five lists
     * default to null, so readers must null-check them.
     */
    data class ResponseObject(
        val acnonanData: ArrayList<String>,
        val bodyTypeData: List<String>? = null,
        val cateTypeData: ArrayList<String>,
        val fuellistData: List<String>? = null,
        val gvwData: List<String>? = null,
        val seatRangeData: List<String>? = null,
        val seatTypeData: List<String>? = null
    )
}
