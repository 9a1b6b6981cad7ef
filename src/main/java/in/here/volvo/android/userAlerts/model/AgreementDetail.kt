/*
 * Holds one agreement's id, text, type, active flag and audit fields; createdBy is untyped.
 */
package `in`.here.volvo.android.userAlerts.model

data class AgreementDetail(
    val active: Boolean,
    val agreementId: Int,
    val createdBy: Any,
    val createdOn: String,
    val description: String,
    val modifiedBy: String,
    val modifiedOn: String,
    val title: String,
    val type: String
)
