package `in`.here.volvo.android.productivityservices.utils

/**
 * Alert types and reminder subtypes as the alert endpoints send and receive them (same values as
 * UserAlertsActivity.fragTabList), the alert spinner items, and the cancel-booking code types.
 */
object AppConstants {
    const val TAB_ALL = "all"
    const val TAB_PAYMENT = "PAYMENT"
    const val TAB_EL = "EL"
    const val TAB_BREAKDOWN = "BREAKDOWN"
    const val TAB_REMINDER = "REMINDER"
    const val TAB_RENEWAL = "RENEWAL"
    const val TAB_UPTIME = "UPTIME"
    const val TAB_SERVICE = "SERVICE"

    const val TAB_REM_DOC = "DOCUMENT"
    const val TAB_REM_ROUTE = "ROUTE"
    const val TAB_REM_FITNESS = "FITNESS"
    const val TAB_REM_OTHERS = "OTHERS"
    const val TAB_REM_PUC = "PUC"
    const val TAB_REM_PERMITS = "PERMITS"
    const val TAB_REM_REGISTRATION = "REGISTRATION"

    /** Sort items; the text goes through AppHelperMethod.getAlertSortValueForApi, the index to sortDataByTime. */
    val times = arrayOf("Time", "RegNo", "Model")
    val times2 = arrayOf("Time", "Document Number")
    /** Type items before the subtypes arrive. */
    val types3 = arrayOf("All")
    /** Payment status filter: index 0 success, 1 failed, 2 pending (UserAlertPendingPaymentAdapter). */
    val types4 = arrayOf("Success", "Failed", "Pending")

    const val SELECT = "select"
    const val OPTION = "option"
    const val TEXTVIEW = "textview"
    const val EDITTEXT = "edittext"
    const val DATE = "date"
}
