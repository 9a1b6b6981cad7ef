/*
 * Mutable holder for one filter tab's name, checked state and optional alias.
 */
package `in`.here.volvo.android.marketplace.model

data class FilterOptionItemModel (var tabName:String,var isChecked:Boolean, var aliasName : String? = null)
