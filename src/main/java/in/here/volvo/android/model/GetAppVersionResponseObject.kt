/*
 * Wraps a single AppVersionDetail as the payload of GetAppVersionResponse.
 */
package `in`.here.volvo.android.model

data class GetAppVersionResponseObject(val appVersionDetail: AppVersionDetail)
