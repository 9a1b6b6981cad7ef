/*
 * Holds one selectable row: its text and whether it is checked.
 */
package `in`.here.volvo.android.login_sinup.model

data class ItemSelectionModel (
  var text:String,
  var isChecked:Boolean
)
