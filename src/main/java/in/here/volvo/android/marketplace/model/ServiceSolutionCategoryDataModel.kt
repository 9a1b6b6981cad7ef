/*
 * Holds two string lists, applications and type_of_services, read from the JSON keys of the same
 * names. Both lists start out empty.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

data class ServiceSolutionCategoryDataModel (

    @SerializedName("applications")
    var applications: ArrayList<String> = ArrayList(),

    @SerializedName("type_of_services")
    var typeOfServices: ArrayList<String> = ArrayList()

)
