/*
 * Holds one report entry that Gson reads from the conditionId, moduleName and text keys; any
 * absent key stays null.
 */
package `in`.here.volvo.android.fuelmanagement.model.aa

import com.google.gson.annotations.SerializedName

data class Reports(
    @SerializedName("conditionId")
    val conditionId: Int? = null,
    @SerializedName("moduleName")
    val moduleName: String? = null,
    @SerializedName("text")
    val text: String? = null

)
