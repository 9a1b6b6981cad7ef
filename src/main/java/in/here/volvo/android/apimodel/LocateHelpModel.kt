package `in`.here.volvo.android.apimodel

import java.io.Serializable

/**
 * One row of the locate-help list and map: a dealer, retailer or fleet vehicle near the alert's
 * vehicle. type is "DEALER", "retailer" or "vehicle".
 */
class LocateHelpModel : Serializable {
    var name: String? = null
    var pilot_name: String = ""
    var address: String? = null
    var contactNo: String? = null
    var distance: Double? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var workingTiming: String? = null
    var type: String? = null
}
