/*
 * One FAQ question-answer pair. isOpen has no annotation, so Gson matches it by its own name, and
 * it defaults to false.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceProviderFaqs(
    @SerializedName("question")
    var question: String? = null,

    @SerializedName("answer")
    var answer: String? = null,

    var isOpen: Boolean = false
) : Serializable
