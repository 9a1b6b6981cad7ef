package `in`.here.volvo.android.helpandSupport

/**
 * Holds the resource ids for one help card: title, icon, description and button label.
 */
data class HelpAndSupportHomeModel(val title: Int, val icon: Int, val description: Int, val btnLabel: Int)
