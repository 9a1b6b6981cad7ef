/*
 * Nested data classes shape a service-request body down to a workflow header of type strings and
 * details.
 */
package `in`.here.volvo.modelServer

data class PojoSubmitNewServiceRequest(

	val request: Request
){

	data class Request (

		val requestData : RequestData
	){

		data class RequestData(

			val workFlowHeader: WorkFlowHeader
		){

			/**
			 * Details are a var ArrayList, so entries can be replaced or added after construction.
			 */
			data class WorkFlowHeader(

				val subRequestType: String,
				val requestType: String,
				val requestDescription: String,
				var workFlowDetails: ArrayList<WorkFlowBean>
			){

				data class WorkFlowBean (
					val attributeKey : String,
					val attributeValue : String
				)
			}
		}
	}
}
