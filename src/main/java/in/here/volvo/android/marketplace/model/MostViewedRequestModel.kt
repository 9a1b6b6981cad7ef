/*
 * Describes one marketplace service entry whose mutable fields can all be omitted, so an instance
 * can be created empty and filled later; implementing Serializable lets it go through Java
 * serialization.
 */
package `in`.here.volvo.android.marketplace.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Every field except type defaults to null, while type defaults to "Service Solution" unless the
 * caller passes another value.
 */
data class MostViewedRequestModel(
    var id: Int? = null,
    var service_name: String? = null,
    var service_provider: String? = null,
    var service_plan: String? = null,
    var service_plan_yearly_cost: String? = null,
    var short_service_description: String? = null,
    var long_service_description: String? = null,
    var type_of_service: ArrayList<String>? = null,
    var application: ArrayList<String>? = null,
    var customerId: String? = null,
    var small_logo: String? = null,
    var type: String = "Service Solution"
): Serializable
