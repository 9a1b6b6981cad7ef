package `in`.here.volvo.android.bookservice

/** The nearby dealer picker that BookServiceActivity opens under this name. */
typealias NearByEarcherActivityii = ActivityDealerNearBy
