/*
 * Holds the parsed reply to the alert-config request: a payload plus a status flag, a message and
 * a status-code string, each read by Gson from its named JSON key.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so the payload starts as a fresh AlertConfigResponseObject rather
 * than null.
 */
data class RequestMyAlertConfigResponse(@SerializedName("responseObject") var responseObject: AlertConfigResponseObject? = AlertConfigResponseObject(),
                                        @SerializedName("status") var status: Boolean? = null,
                                        @SerializedName("message") var message: String? = null,
                                        @SerializedName("statusCode") var statusCode: String? = null)
