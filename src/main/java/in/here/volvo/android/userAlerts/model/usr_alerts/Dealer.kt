/*
 * Gson model for one dealer's contact number, name, address and code; every field is a nullable
 * string that stays null when its key is absent.
 */
package `in`.here.volvo.android.userAlerts.model.usr_alerts

import com.google.gson.annotations.SerializedName

data class Dealer(@SerializedName("contactNo") val contactNo: String? = null,
                  @SerializedName("dealerName") val dealerName: String? = null,
                  @SerializedName("address") val address: String? = null,
                  @SerializedName("dealerCode") val dealerCode: String? = null)
