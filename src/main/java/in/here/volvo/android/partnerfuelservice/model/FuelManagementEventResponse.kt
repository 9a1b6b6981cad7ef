/*
 * Maps the event response through Gson, with each field tied to its JSON key by SerializedName, so
 * renaming a property keeps the key.
 */
package `in`.here.volvo.android.partnerfuelservice.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a key missing
 * from the JSON then stays null, and status can be null rather than false.
 */
data class FuelManagementEventResponse (@SerializedName("responseObject")
                                        val responseObject : ResponseObject? = null,
                                        @SerializedName("message")
                                        val message : String? = null,
                                        @SerializedName("statusCode")
                                        val statusCode : String? = null,
                                        @SerializedName("status")
                                        val status : Boolean? = null)
