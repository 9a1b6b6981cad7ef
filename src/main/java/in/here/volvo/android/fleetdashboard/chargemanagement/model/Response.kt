/*
 * Wraps the ResponseModel that Gson maps to the JSON key responseObject.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class Response (@SerializedName(value = "responseObject") var responseModel: ResponseModel)
