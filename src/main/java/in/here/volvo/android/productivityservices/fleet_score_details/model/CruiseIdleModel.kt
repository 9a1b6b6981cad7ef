/*
 * Holds a named value and its change, compared by identity rather than content.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

class CruiseIdleModel(val name: String?, val value: Float?,val valueChange: Float?)
