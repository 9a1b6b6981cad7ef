/*
 * Plain holder for one consent text, its version, type and row id.
 */
package `in`.here.volvo.android.userAlerts.model.usr_alerts

data class ConsentTemplate(val content: String, val version: String, val type: String,val rowId:String)
