/*
 * Carries one page of consent results: paging counts, the success consent list and agreement
 * details.
 */
package `in`.here.volvo.android.userAlerts.model

data class ResponseObject(
    val size: Int,
    val totalPageSize: Int,
    val pageNo: Int,
    val successConsentList: List<String>,
    val agreementDetails: ArrayList<AgreementDetail>
)
