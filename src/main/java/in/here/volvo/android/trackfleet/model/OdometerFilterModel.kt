/*
 * Holds odometer filter bounds as text, plus a current-value flag and optional reading;
 * Java-serializable.
 */
package `in`.here.volvo.android.trackfleet.model

import java.io.Serializable

data class OdometerFilterModel (
    var fromKms: String? = null,
    var toKms: String? = null,
    var isCurrentValueSelected: Boolean = false,
    var currentValue: Double? = null): Serializable
