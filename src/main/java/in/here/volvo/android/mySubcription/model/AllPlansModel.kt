/*
 * Gson maps the JSON keys named in @SerializedName onto a plans-listing response. An outer
 * envelope carries status fields and a paged responseObject, which holds a plansResponse
 * containing the plan list. Because every constructor parameter here has a default, Gson can build
 * these objects and keep the defaults for keys missing from the JSON.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.SerializedName

class AllPlansModel(
    @SerializedName("statusCode") var statusCode : String? = null,
    @SerializedName("status") var status : Boolean? = null,
    @SerializedName("message") var message : String? = null,
    @SerializedName("responseObject") var responseObject : ResponseObject? = ResponseObject()


    )
{

    /**
     * This holds the paging counters next to the plan data. plansResponse starts as an empty
     * PlansResponse, so the nested object exists unless the JSON sets it to null.
     */
    data class ResponseObject(
        @SerializedName("totalPageSize") var totalPageSize : Int? = null,
        @SerializedName("pageNo") var pageNo : Int? = null,
        @SerializedName("totalElements") var totalElements : Int? = null,
        @SerializedName("surveyStatus") var surveyStatus : Boolean? = null,
        @SerializedName("plansResponse") var plansResponse : PlansResponse? = PlansResponse(),

        ){
        /**
         * plans defaults to an empty list, so a response without the key yields no plans rather
         * than null.
         */
        data class PlansResponse(
            @SerializedName("plans") var plans : ArrayList<Plans> = arrayListOf(),
            @SerializedName("plan") var plan : String? = null,
            @SerializedName("message") var message : String? = null,
            @SerializedName("code") var code : Int? = null
        ) {

            /**
             * The snake_case JSON keys map to camelCase properties. recurringPrice has no default,
             * so Kotlin callers must supply it, and the price is kept as text.
             */
            data class Plans(
                @SerializedName("name") var name : String? = null,
                @SerializedName("description") var description : String? = null,
                @SerializedName("status") var status : String? = null,
                @SerializedName("interval") var interval : Int? = null,
                @SerializedName("plan_code") var planCode : String? = null,
                @SerializedName("plan_id") var planId : String? = null,
                @SerializedName("billing_mode") var billingMode : String? = null,
                @SerializedName("interval_unit") var intervalUnit : String? = null,
                @SerializedName("recurring_price") var recurringPrice : String

            ) {
            }
        }
    }
}
