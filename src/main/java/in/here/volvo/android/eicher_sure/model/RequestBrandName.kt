/*
 * Middle layer of the brand name body, holding its payload under requestData.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class RequestBrandName(

    @SerializedName("requestData") var requestData: RequestBrandNameData? = RequestBrandNameData()

)
