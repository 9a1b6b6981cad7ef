/*
 * Pairs an Int icon with a title; equality compares both fields.
 */
package `in`.here.volvo.android.trackfleet.model

data class QuickLinkModel(val icon: Int, val title: String)
