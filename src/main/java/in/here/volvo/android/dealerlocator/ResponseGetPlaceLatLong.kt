/*
 * Describes the JSON shape of a lookup reply so Gson can fill each field by its serialized name.
 * An outer envelope with status, message and timing wraps a responseObject, whose
 * googleApiResponse carries a list of predictions and a list of results. Each result nests address
 * components and geometry, which in turn nests lat and lng. The classes only hold data, and
 * callers walk from the outer object inward.
 */
package `in`.here.volvo.android.dealerlocator

import com.google.gson.annotations.SerializedName

/**
 * A responseTime that is fractional or too large for an Int makes Gson throw JsonSyntaxException,
 * so the whole reply fails to parse.
 */
data class ResponseGetPlaceLatLong(
    @SerializedName("errorMessage")
    val errorMessage: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("transactionTime")
    val transactionTime: String
) {
    data class ResponseObject(
        @SerializedName("googleApiResponse")
        val googleApiResponse: GoogleApiResponse
    ) {
        data class GoogleApiResponse(
            @SerializedName("predictions")
            val predictions: List<Prediction>,
            @SerializedName("results")
            val results: List<Result>,
            @SerializedName("status")
            val status: Any
        ) {
            /**
             * Fields typed Any get whatever Gson builds for untyped JSON (a map, list, Double,
             * String, Boolean or null), so readers must check and cast them.
             */
            data class Prediction(
                @SerializedName("description")
                val description: String,
                @SerializedName("matched_substrings")
                val matchedSubstrings: Any,
                @SerializedName("place_id")
                val placeId: String,
                @SerializedName("reference")
                val reference: Any
            )

            /**
             * Geometry is declared as a list, so Gson expects a JSON array here, and an object in
             * this place fails parsing.
             */
            data class Result(
                @SerializedName("address_components")
                val addressComponents: List<AddressComponent>,
                @SerializedName("formatted_address")
                val formattedAddress: String,
                @SerializedName("geometry")
                val geometry: List<Geometry>,
                @SerializedName("place_id")
                val placeId: String,
                @SerializedName("plus_code")
                val plusCode: Any,
                @SerializedName("types")
                val types: Any
            ) {
                data class AddressComponent(
                    @SerializedName("long_name")
                    val longName: String,
                    @SerializedName("short_name")
                    val shortName: String,
                    @SerializedName("types")
                    val types: Any
                )

                data class Geometry(
                    @SerializedName("location")
                    val location: List<Location>,
                    @SerializedName("location_type")
                    val locationType: String,
                    @SerializedName("viewport")
                    val viewport: Any
                ) {
                    data class Location(
                        @SerializedName("lat")
                        val lat: String,
                        @SerializedName("lng")
                        val lng: String
                    )
                }
            }
        }
    }
}
