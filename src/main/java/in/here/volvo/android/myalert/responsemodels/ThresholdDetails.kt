/*
 * Carries an alert threshold as value and unit strings and joins them for display.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

data class ThresholdDetails(@SerializedName("thresholdUnit") var thresholdUnit: String? = null,
                            @SerializedName("thresholdValue") var thresholdValue: String? = null) {
    /**
     * Null parts become empty strings and trim drops the spare space, so value "80" with a null
     * unit gives "80".
     */
    override fun toString(): String {
        return "${thresholdValue.orEmpty()} ${thresholdUnit.orEmpty()}".trim()
    }
}
