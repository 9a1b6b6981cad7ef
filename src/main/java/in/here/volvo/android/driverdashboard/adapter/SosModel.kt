/*
 * Holds one SOS list entry: the label shown and the number dialled.
 */
package `in`.here.volvo.android.driverdashboard.adapter

data class SosModel(
  var sostype: String,
  var sosNumber: String)
