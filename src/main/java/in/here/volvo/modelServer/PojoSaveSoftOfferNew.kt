/*
 * Nested immutable data classes describe a save request body: request, then requestData, then a
 * workflow header.
 */
package `in`.here.volvo.modelServer

data class PojoSaveSoftOfferNew (

	val request : Request
){
	data class Request (

		val requestData : RequestData
	){
		data class RequestData (

			val workFlowHeader : WorkFlowHeader
		){

			data class WorkFlowHeader (

				val requestDescription : String,
				val requestType : String,
				val subRequestType : String,
				val workFlowDetails : List<WorkFlowDetail>
			){


				/**
				 * Each detail is one string key-value pair, and duplicate keys are not prevented.
				 */
				data class WorkFlowDetail (

					val attributeKey : String,
					val attributeValue : String
				)
			}
		}
	}
}
