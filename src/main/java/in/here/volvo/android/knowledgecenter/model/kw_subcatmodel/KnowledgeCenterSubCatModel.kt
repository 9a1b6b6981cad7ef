/*
 * Wraps a subcategory reply: a status code, a success flag and a message around the payload read
 * from the responseObject key.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel

import com.google.gson.annotations.SerializedName

/**
 * The responseObject property starts as an empty parent object rather than null, though its type
 * still allows null.
 */
data class KnowledgeCenterSubCatModel(
    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("responseObject")
    var responseObject: KnowledgeCenterSubcatParentData? = KnowledgeCenterSubcatParentData()
)
