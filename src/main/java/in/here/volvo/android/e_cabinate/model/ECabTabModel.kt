/*
 * Pairs a tab label with a checked flag, both reassignable.
 */
package `in`.here.volvo.android.e_cabinate.model

data class ECabTabModel(var tabName:String,var isChecked:Boolean){

}
