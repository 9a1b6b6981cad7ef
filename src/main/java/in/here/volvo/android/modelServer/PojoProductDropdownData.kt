/*
 * Request body for product dropdown data that nests cateId, category and subcategory under
 * request.requestData, as the JSON sample shows.
 */
package `in`.here.volvo.android.modelServer

/*{
    "request": {
        "requestData": {
            "category": "Trucks",
            "subcategory": "All",
            "cateId": ""
        }
    }
}*/
data class PojoProductDropdownData(val request : Request) {
data class Request (

    val requestData : RequestData
){
    /**
     * All three fields are non-null Strings, so callers must supply each one.
     */
    data class RequestData(

        val cateId : String,
        val category : String,
        val subcategory : String
    )
}
}
