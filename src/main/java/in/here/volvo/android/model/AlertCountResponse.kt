/*
 * Carries alert counts per category, each as a nullable Long.
 */
package `in`.here.volvo.android.model

/**
 * Every count defaults to null, so a missing value stays distinct from zero.
 */
data class AlertCountResponse(
    val serviceReminderCount : Long? = null,
    val bookingCount : Long? = null,
    val documentReminderCount : Long? = null,
    val serviceRenewal : Long? = null,
    val eicherLiveConsent : Long? = null,
    val amcReminderCount : Long? = null,
    val eicherLiveCount : Long? = null,
    val insuranceCount : Long? = null
)
