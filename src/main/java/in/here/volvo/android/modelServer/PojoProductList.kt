package `in`.here.volvo.android.modelServer

/*
{
	"request": {
		"requestData": {
			"category": "Trucks",
			"subcategory": "All",
			"bodyType": "",
			"gvw": "",
			"seatRange": "",
			"fuelType": "",
			"cateId": ""
		}
	}
}
*/
data class PojoProductList(val request : Request) {
data class Request (

    val requestData : RequestData
){
    /**
     * Order differs from the JSON; pass arguments by name, with "" for unset filters as the sample
     * shows.
     */
    data class RequestData (

        val cateId : String,
        val subcategory : String,
        val bodyType : String,
        val gvw : String,
        val fuelType : String,
        val seatRange : String,
        val category : String
    )
}
}
