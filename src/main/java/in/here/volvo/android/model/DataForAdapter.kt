/*
 * Pairs a fixed text with a checked flag that can change after creation.
 */
package `in`.here.volvo.android.model

class DataForAdapter(val text: String, var isChecked: Boolean)
