/*
 * Innermost JSON body of a category request, carrying only codeId.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class CategoryRequestData(
    @SerializedName("codeId") val codeId : String
) {
}
