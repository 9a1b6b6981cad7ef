/*
 * Wraps one Reports value, the cluster reply's only field.
 */
package `in`.here.volvo.android.model

data class ResponseClusterObject(
    val reports: Reports
)
