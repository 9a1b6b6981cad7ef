/*
 * Wraps a search response: the server's statusCode, status flag and message, with the payload in
 * responseObject. That payload starts as an empty object rather than null when the key is absent.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel

import com.google.gson.annotations.SerializedName

data class KnowledgeCenterSearchdocModel(

    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: KnowledgeCenterSearchdocResponseObject? = KnowledgeCenterSearchdocResponseObject()
)
