package `in`.here.volvo.android.dealerlocator

/**
 * Handle passed along with each address that the route search looks up.
 */
class MapApi {
    var routeRequested = false
}
