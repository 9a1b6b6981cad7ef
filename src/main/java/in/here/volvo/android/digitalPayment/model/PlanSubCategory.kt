/*
 * isChecked has no JSON name annotation and starts false.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

data class PlanSubCategory(
    @SerializedName("subCategoryName")
    var subCategoryName: String? = null,
    var isChecked: Boolean? = false
)
