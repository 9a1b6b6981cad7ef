/*
 * Holds four string keys, each spelled exactly like its constant name, as compile-time constants
 * in a companion object.
 */
package `in`.here.volvo.android.utils.constants

interface SharedPrefsConstants {
    companion object {
        const val PREF_IS_NON_CONNECTED_ONLY = "PREF_IS_NON_CONNECTED_ONLY"
        const val PREF_SERVICE_ALERT_LIST = "PREF_SERVICE_ALERT_LIST"
        const val PREF_LIVE_CLUSTER_HEALTH_RESPONSE = "PREF_LIVE_CLUSTER_HEALTH_RESPONSE"
        const val PREF_UPTIME_DETAILS_OBJECT = "PREF_UPTIME_DETAILS_OBJECT"
    }
}
