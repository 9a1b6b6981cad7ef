package `in`.here.volvo.android.apimodel.requestmodel

/**
 * Locate-help search around a vehicle: its position and the radius in km, all as text.
 */
class RequestDataLocateHelp(
    val latitude: String? = null,
    val longitude: String? = null,
    val radius: String? = null
) : RequestData()
