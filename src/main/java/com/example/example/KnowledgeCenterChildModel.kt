/*
 * Wraps a knowledge-center API reply: a status code, a success flag and a message, plus a response
 * object that is non-null by default.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class KnowledgeCenterChildModel (

    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: KnowledgeCenterChildResponseObject? =
        KnowledgeCenterChildResponseObject()

)
