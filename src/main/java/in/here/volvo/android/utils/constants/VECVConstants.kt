/*
 * Collects the fixed strings that code compares against or shows: duration filter labels, map and
 * point types, vehicle states, filter identifiers, health and severity labels, coupon and sort
 * labels, marker colours and quick-link titles. All are compile-time constants in an interface's
 * companion object, read as VECVConstants.NAME. String comparison is exact and case-sensitive, so
 * the casing and spacing of each value matter.
 */
package `in`.here.volvo.android.utils.constants

interface VECVConstants {
    companion object {
        /**
         * These values contain spaces and mixed case, so a match needs the exact same text.
         */
        const val DURATION_FILTER_TYPE_DATE_RANGE = "Date Range"
        const val DURATION_FILTER_TYPE_LAST_10_DAYS = "Last 10 Days"
        const val DURATION_FILTER_TYPE_LAST_7_DAYS = "Last 7 Days"
        const val DURATION_FILTER_TYPE_TODAY = "Today"
        const val DURATION_FILTER_TYPE_YESTERDAY = "Yesterday"
        const val DURATION_FILTER_TYPE_PAST_24_HOURS = "Past 24 Hours"
        const val DURATION_FILTER_TYPE_SPECIFIC_DATE = "Specific Date"
        const val MAP_LOCATE_TYPE_RETAILER = "retailer"
        const val MAP_LOCATE_TYPE_VEHICLE = "vehicle"
        /**
         * This has the same value as MAP_LOCATE_TYPE_POI_DEALER, so an equality check cannot tell
         * the two apart.
         */
        const val MAP_LOCATE_TYPE_DEALER = "DEALER"
        /**
         * These two are lowercase, unlike the POI values below.
         */
        const val MAP_LOCATE_TYPE_EGP = "egp"
        const val MAP_LOCATE_TYPE_MBR = "mbr"
        const val MAP_LOCATE_TYPE_POI_MY_POI = "MY_POI"
        const val MAP_LOCATE_TYPE_POI_DEALER = "DEALER"
        const val MAP_LOCATE_TYPE_POI_SHOWROOM = "SHOWROOM"
        const val MAP_LOCATE_TYPE_POI_MECHANIC = "MECHANIC"
        const val MAP_LOCATE_TYPE_POI_WORKSHOP = "WORKSHOP"
        const val MAP_LOCATE_TYPE_POI_VEHICLE = "VEHICLE"
        const val MAP_LOCATE_TYPE_POI_RETAILER = "RETAILER"
        const val MAP_LOCATE_TYPE_POI_CNG_PUMPS = "CNG_PUMPS"
        const val MAP_LOCATE_TYPE_POI_FUEL_STATION = "FUEL_PUMPS"
        const val MAP_LOCATE_TYPE_POI_EV_CHARGING = "EV_CHARGING"
        /**
         * AD_BLUE and ADD_BLUE are two different strings, so each matches only its own spelling.
         */
        const val MAP_LOCATE_TYPE_POI_AD_BLUE = "AD_BLUE"
        const val MAP_LOCATE_TYPE_POI_ADD_BLUE = "ADD_BLUE"
        const val NON_COMMUNICABLE ="NON-COMMUNICABLE"
        const val MOVING ="MOVING"
        /**
         * STOP and STOPPED are separate values, so a check against one does not match the other.
         */
        const val STOP ="STOP"
        const val STOPPED ="STOPPED"
        const val IDLING ="IDLING"
        const val FILTER_BY_DURATION = "FILTER_BY_DURATION"
        const val FILTER_BY_LOCATION = "FILTER_BY_LOCATION"
        const val FILTER_BY_VEHICLE = "FILTER_BY_VEHICLE"
        const val FILTER_BY_MODEL = "FILTER_BY_MODEL"
        const val FILTER_BY_ODOMETER = "FILTER_BY_ODOMETER"
        const val BETWEEN = "Between"
        const val ABOVE = "Above"
        const val BELOW = "Below"
        // Fleet health module
        const val FILTER_BY_FLEET_HEALTH = "FILTER_BY_FLEET_HEALTH"
        const val FILTER_BY_GROUP = "FILTER_BY_GROUP"
        /**
         * The same text as SEVERITY_STOP_NOW, just as HEALTH_VISIT_SOON equals
         * SEVERITY_VISIT_SOON.
         */
        const val HEALTH_STOP_NOW = "Stop Now"
        const val HEALTH_VISIT_SOON = "Visit Soon"
        const val HEALTH_GOOD_CONDITION = "Good Condition"
        /**
         * "Good" and "Good Condition" are distinct, so an exact match on one never matches the
         * other.
         */
        const val HEALTH_GOOD = "Good"
        const val HEALTH_STATUS_ALL = "All Health Status"
        const val FILTER_BY_PILOT = "FILTER_BY_PILOT"
        const val A2ZSERVICS = "A2ZSERVICS"
        const val APPLICATIONS = "APPLICATIONS"
        const val BANNERS = "BANNERS"
        const val CATALOGUE = "CATALOGUE"
        const val DOWNLOAD_BROCHURE = "DOWNLOAD_BROCHURE"
        const val FILTER_BY_PLAN_NAME = "FILTER_BY_PLAN_NAME"
        const val DOWNLOAD_ACTIVATION_PROCSS = "DOWNLOAD_ACTIVATION_PROCSS"
        const val TYPE_OF_SERVICE = "TYPE_OF_SERVICE"
        const val SERVICE_OWNER = "SERVICE_OWNER"
        const val ISSUE_TYPE_OTHERS = "ISSUE_TYPE_OTHERS"
        const val CASE_DETAILS_ACTIVITY = "CASE_DETAILS_ACTIVITY"
        /**
         * These filter values are lowercase with no separators, unlike the uppercase FILTER_BY
         * identifiers.
         */
        const val filter_applications = "applications"
        const val filter_marketplace = "marketplace"
        const val filter_type_of_service = "typeofservice"
        const val POI_CATEGORY_UPDATE = "update_data"
        const val COUPON_STATUS_AVAILED = "Availed"
        /**
         * Only this status is all uppercase; the other coupon values use mixed case, so compare
         * with matching case.
         */
        const val COUPON_STATUS_EXPIRED = "EXPIRED"
        const val COUPON_STATUS_REDEEM = "Reedem"
        const val COUPON_STATUS_KNOW_MORE = "Coming Soon"
        const val CATALOGUE_SORT_SUBSCRIBED = "Subscribed"
        const val CATALOGUE_SORT_PROMOTED = "Promoted"
        const val CATALOGUE_SORT_MOST_VIEWED = "Most Viewed"
        const val CATALOGUE_SORT_LATEST = "Latest"
        const val TRACK_LIST_VIEW = "TRACK_LIST_VIEW"
        const val TRACK_MAP_VIEW = "TRACK_MAP_VIEW"
        /**
         * Marker colours are lowercase words.
         */
        const val MAP_MARKER_RED = "red"
        const val MAP_MARKER_BLUE = "blue"
        const val MAP_MARKER_GREY = "grey"
        const val MAP_MARKER_YELLOW = "yellow"
        const val MAP_MARKER_GREEN = "green"

        // uptime dashboard
        const val UPTIME_MODULE = "UPTIME_MODULE"
        const val LIVE_UPTIME_TRACKER_IN_SERVICE = "In Service"
        const val LIVE_UPTIME_TRACKER_BREAKDOWN = "Breakdown"
        const val SEVERITY_STOP_NOW = "Stop Now"
        /**
         * The singular and plural labels are different strings and need separate checks.
         */
        const val HEALTH_DRIVER_ALERT = "Driver Alert"
        const val HEALTH_DRIVER_ALERTS = "Driver Alerts"
        const val HEALTH_SERVICE_ALERTS = "Service Alerts"
        const val SEVERITY_SERVICE_ALERT = "Service Alert"
        const val SEVERITY_VISIT_SOON ="Visit Soon"
        const val SEVERITY_CUSTOMER_ACTION = "Customer Action"

        //quick link
        const val QUICK_LINK_GO_TO_DASHBOARD = "GO TO DASHBOARD"
        const val QUICK_LINK_FLEET_INSIGHT = "FLEET INSIGHT"
        const val QUICK_LINK_FUEL_SERVICES = "FUEL SERVICES"
        const val QUICK_LINK_FUEL_GRAPH = "FUEL GRAPH"
        const val QUICK_LINK_VEHICLE_DETAILS = "VEHICLE DETAILS"
        const val FILTER_ALL_FLEET = "FILTER_ALL_FLEET"


    }
}
