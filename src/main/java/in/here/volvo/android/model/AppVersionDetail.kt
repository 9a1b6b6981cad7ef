/*
 * Holds an app version record; all four fields are required and non-null.
 */
package `in`.here.volvo.android.model

data class AppVersionDetail(val appUrl: String, val appVersion: String, val deviceType: String, val rowId: Int)
