/*
 * Pairs an option title with its value; both fields are mutable.
 */
package `in`.here.volvo.android.mySubcription.model

data class UpcomingActionsModal(var optionTitle: String, var optionValue: String)
