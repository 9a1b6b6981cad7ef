/*
 * One attribute key/value pair; neither value may be null when built from Kotlin.
 */
package `in`.here.volvo.android.apimodel

import java.io.Serializable

data class WorkFlowDetailModel(
    val attributeKey: String,
    val attributeValue: String
):Serializable
