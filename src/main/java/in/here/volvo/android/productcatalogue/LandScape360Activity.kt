package `in`.here.volvo.android.productcatalogue

/**
 * The 360 view screen is ActivityLandscape360; it reads the same "360link" extra.
 */
typealias LandScape360Activity = ActivityLandscape360
