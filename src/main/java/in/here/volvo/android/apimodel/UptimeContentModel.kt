/*
 * Gson-mapped uptime content for one rule: name, status, severity, recommended action and links,
 * each an optional string.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only ruleId is a list, and it defaults to empty rather than null, though a JSON null for that
 * key still stores null.
 */
data class UptimeContentModel(

    @SerializedName("ruleName")
    var ruleName: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("recommandedAction")
    var recommandedAction: String? = null,

    @SerializedName("documentLink")
    var documentLink: String? = null,

    @SerializedName("youtubeLink")
    var youtubeLink: String? = null,

    @SerializedName("ruleId")
    var ruleId: ArrayList<String>? = arrayListOf(),

    @SerializedName("ruleStatus")
    var ruleStatus: String? = null,

    @SerializedName("ruleSeverity")
    var ruleSeverity: String? = null

) : Serializable
