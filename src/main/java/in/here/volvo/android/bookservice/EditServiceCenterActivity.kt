package `in`.here.volvo.android.bookservice

/** The service-centre search that BookServiceActivity opens under this name. */
typealias EditServiceCenterActivity = ActivityDealerSearch
