/*
 * Wraps a search response: a status code plus the result entries read from the "data" array, which
 * stays an empty list when that key is absent.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel

import com.google.gson.annotations.SerializedName

data class KnowledgeCenterSearchModel(
    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("data")
    var data: ArrayList<KnowledgeCenterSearchData> = arrayListOf()
)
