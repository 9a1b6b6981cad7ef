/*
 * Holds shared string keys and one integer code as compile-time constants in an interface's
 * companion object, so callers read them as ExtraIntent.NAME without an instance.
 */
package `in`.here.volvo.android.utils.constants

interface ExtraIntent {
    companion object {
        const val KEY_HEADER_VALUE = "HEADER_VALUE"
        const val KEY_DATA = "KEY_DATA"
        const val KEY_DATA_TWO = "KEY_DATA_TWO"
        const val KEY_CALLED_FROM = "KEY_CALLED_FROM"
        /**
         * This value differs from KEY_CHASSIS_NO below, so data written under one key is not found
         * when reading with the other.
         */
        const val KEY_CHASSY_NO = "chassyNo"
        const val KEY_COUNT_VALUE = "countvalue"
        const val KEY_EVENT_NAME = "myeicher_mobility"
        const val KEY_STATUS = "KEY_STATUS"
        const val KEY_SEVERITY = "KEY_SEVERITY"
        const val KEY_VIEW_SERVIC_ALERT = "KEY_VIEW_SERVIC_ALERT"
        const val KEY_SERVICE_PROVIDER = "KEY_SERVICE_PROVIDER"
        const val KEY_BOOSTER = "booster"
        const val KEY_ISSUE_TYPE = "KEY_ISSUE_TYPE"
        const val KEY_SERVICE_NAME = "KEY_SERVICE_NAME"
        const val KEY_SERVICE_OWNER = "KEY_SERVICE_OWNER"
        const val KEY_REGISTRATION_NO = "KEY_REGISTRATION_NO"
        const val KEY_CHASSIS_NO = "KEY_CHASSIS_NO"
        const val KEY_SERVICE_TYPE = "KEY_SERVICE_TYPE"
        const val KEY_CASE_NO = "caseno"
        /**
         * Unlike the keys above, this is an Int, so it only fits where an integer code is
         * expected.
         */
        const val ACTIVITY_RESULT_CODE_ON_ROAD_SERVICE=501
    }
}
