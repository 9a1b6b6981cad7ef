package `in`.here.volvo.android.bookservice

/** The city-wise dealer picker that BookServiceActivity opens under this name. */
typealias CityWiseEarcherActivity = ActivityDealerByCity
