/*
 * Describes one sub-fleet record; every field is a required non-null String, with creation and
 * update times kept as text.
 */
package `in`.here.volvo.android.model

data class SubFleet(
    val clusterId: String,
    val createdBy: String,
    val createdOn: String,
    val customerId: String,
    val personId: String,
    val subFleetName: String,
    val updatedBy: String,
    val updatedOn: String
)
