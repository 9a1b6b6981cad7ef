package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * The user who created a scheduled report.
 */
data class Person(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null
)
