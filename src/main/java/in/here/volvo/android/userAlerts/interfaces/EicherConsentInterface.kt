/*
 * Callback contract that passes a possibly null UserAlertsResp to its implementer.
 */
package `in`.here.volvo.android.userAlerts.interfaces

import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp

interface EicherConsentInterface {
    fun getEicherConsent(response: UserAlertsResp?)

}
