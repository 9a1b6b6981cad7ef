/*
 * Holds the service provider list Gson reads from the JSON "data" key, which starts as an empty
 * list.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ServiceProviderDetailsModel(

    @SerializedName("data")
    var data: ArrayList<ServiceProviderModel> = arrayListOf()
)
