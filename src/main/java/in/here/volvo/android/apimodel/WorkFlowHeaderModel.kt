/*
 * Describes a workflow request by type, subtype and description, with workFlowDetails defaulting
 * to a fresh empty, replaceable list of attribute pairs.
 */
package `in`.here.volvo.android.apimodel

import java.io.Serializable
import java.util.ArrayList

data class WorkFlowHeaderModel(
    val requestType: String,
    val subRequestType: String,
    val requestDescription: String,
    var workFlowDetails: ArrayList<WorkFlowDetailModel> = ArrayList()
):Serializable
