/*
 * Holds an optional read-only list of DataItem entries read from the JSON key data.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

data class ServiceSolutionDetails(

	@field:SerializedName("data")
	val data: List<DataItem>? = null
)
