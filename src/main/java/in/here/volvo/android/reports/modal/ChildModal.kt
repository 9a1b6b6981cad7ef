/*
 * Holds a child item's title and its checked state, unchecked by default.
 */
package `in`.here.volvo.android.reports.modal

data class ChildModal (
       var childTitle: String,
       var isChecked: Boolean = false)
