/*
 * Immutable contact record of name, mobile and image strings with value-based equality.
 */
package `in`.here.volvo.android.model

data class ModelContacts(val name:String,val mobile:String,val image:String)
