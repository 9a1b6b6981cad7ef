/*
 * Wraps the list of category entries found under the JSON key data. The list starts out empty.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

data class ServiceSolutionCategoryModel (

    @SerializedName("data")
    var data: ArrayList<ServiceSolutionCategoryDataModel> = ArrayList()

)
