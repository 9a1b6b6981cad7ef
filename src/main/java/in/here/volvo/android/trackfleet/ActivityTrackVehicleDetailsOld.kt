/*
 * An activity with no behaviour beyond AppCompatActivity's defaults.
 */
package `in`.here.volvo.android.trackfleet

import androidx.appcompat.app.AppCompatActivity

class ActivityTrackVehicleDetailsOld : AppCompatActivity()
