/*
 * Payload of mutable, nullable fields: lists for service type, application and provider, strings
 * for paging, sorting, search, ids, ownership, type and route, and an optional nested
 * ServiceOfferingRequest. Every field starts as null, so a caller sets only the fields that a
 * given call needs and can fill them in after construction.
 */
package `in`.here.volvo.android.apimodel.requestmodel

import java.util.ArrayList

class RequestDataServiceSolutions(

        var typeOfService: ArrayList<String>? = null,
        var application: ArrayList<String>? = null,
        var serviceProvider: ArrayList<String>? = null,
        var paged: String? = null,
        var solutionProvider: String? = null,
        var solutionId: String? = null,
        var sortBy: String? = null,
        var serviceId: String? = null,
        var searchValue: String? = null,
        var serviceName: String? = null,
        var serviceOwner: String? = null,
        var serviceOfferingRequest: ServiceOfferingRequest? = null,
        var customerId: String? = null,
        var type: String? = null,
        var route: String? = null
) : RequestData()
