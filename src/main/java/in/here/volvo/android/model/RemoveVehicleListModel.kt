/*
 * Holds one vehicle row for JSON mapping with Gson, with all five values required and non-null;
 * each @SerializedName key matches its property name exactly, including reseon.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class RemoveVehicleListModel(
        @SerializedName("rowId") var rowId: Int,
        @SerializedName("regNumber") var regNumber: String,
        @SerializedName("chassisNumber") var chassisNumber: String,
        @SerializedName("type") var type: String,
        @SerializedName("reseon") var reseon: String
)
