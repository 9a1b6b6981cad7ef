/*
 * Wraps a mutable list of ServiceSolutionModel entries under the JSON key data. The list starts
 * out empty.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

data class ServiceSolutionDetailsModel(

	@SerializedName("data")
	var data:ArrayList<ServiceSolutionModel> = ArrayList()

)
