/*
 * Gson-mapped Serializable wrapper for a data array; the list defaults to empty when the key is
 * absent.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceOfferingDetails(

    @SerializedName("data")
    val data: ArrayList<ServiceOfferingItem> = ArrayList()
) : Serializable
