package `in`.here.volvo.android.trackfleet.fragments

/**
 * Degrees in a full turn, used to wrap the marker angles in StartMarkerSimulation.
 */
const val FULL_ANGLE = 360f
