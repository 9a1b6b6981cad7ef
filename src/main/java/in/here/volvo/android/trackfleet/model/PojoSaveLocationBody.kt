package `in`.here.volvo.android.trackfleet.model

/**
 * The type Pojo save location body.
 */
data class PojoSaveLocationBody (
    val request : Request
) {
    /**
     * The type Request.
     */
    data class Request(
        val requestData : RequestData
    ) {
        /**
         * The type Request data.
         */
        data class RequestData(
            val shareLocation : ShareLocation
        ) {
            /**
             * The type Share location.
             */
            data class ShareLocation(
                val chassisNo: String,
                val endTime: String,
                val regNo: String,
                val sharedBy: String,
                val sharedToUser: String,
                val startTime: String,
                val userMailId: String,
                val userPhoneNo: String
            )
        }
    }
}
