/*
 * Nests a single alertType string two levels deep, so the serialized form reads request, then
 * requestData, then alertType.
 */
package `in`.here.volvo.android.model

data class RequestAMCRenewalAlert(

val request: RequestAMC

){
    data class RequestAMC(
        val requestData: RequestAMCAlertData
    ){
        data class RequestAMCAlertData(
            val alertType: String
        )
    }
}
