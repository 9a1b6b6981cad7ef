/*
 * Gson-mapped paging metadata: sort settings, page number and size, offset, and paged/unpaged
 * flags, all nullable, in a Serializable class.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sort defaults to a new SortModel, and every other field defaults to null.
 */
data class PageableModel  (
    @SerializedName("sort")
    var sort: SortModel? = SortModel(),

    @SerializedName("pageNumber")
    var pageNumber: Int? = null,

    @SerializedName("pageSize")
    var pageSize: Int? = null,

    @SerializedName("offset")
    var offset: Int? = null,

    @SerializedName("paged")
    var paged: Boolean? = null,

    @SerializedName("unpaged")
    var unpaged: Boolean? = null
) : Serializable
