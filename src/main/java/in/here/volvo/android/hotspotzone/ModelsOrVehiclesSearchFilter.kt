package `in`.here.volvo.android.hotspotzone

/** Applies a pick from the model or vehicle dropdown of the hotspot screen. */
typealias ModelsOrVehiclesSearchFilter = ModelsOrVehiclesFilterCallback
