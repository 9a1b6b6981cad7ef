/*
 * A paged envelope that matches ResponseObject's paging fields but carries ServiceOfferingDetails
 * instead of solution details. It implements Serializable, so Java serialization of an instance
 * with a non-null ServiceOfferingDetails also needs that type to be Serializable.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceOfferingDetailsResponseObject(

	@field:SerializedName("surveyStatus")
	val surveyStatus: Boolean? = null,

	@field:SerializedName("serviceOfferingDetails")
	val serviceOfferingDetails: ServiceOfferingDetails? = null,

	@field:SerializedName("pageNo")
	val pageNo: Int? = null,

	@field:SerializedName("totalPageSize")
	val totalPageSize: Int? = null,

	@field:SerializedName("totalElements")
	val totalElements: Int? = null
) : Serializable
