/*
 * Mutable data holder that pairs an integer icon value with an option title.
 */
package `in`.here.volvo.android.uptime.model

data class HelpOptionModel(
    var icon: Int,
    var optionTitle: String
)
