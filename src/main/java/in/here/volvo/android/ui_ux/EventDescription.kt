/*
 * Keeps fixed label strings as compile-time constants in an interface's companion object, so
 * callers read them as EventDescription.NAME without implementing anything. Most labels join a
 * section and a page with " - " (space, hyphen, space). A few, such as MARKETPLACE, ALERTS and
 * E_USER, are a single word or phrase. Const values are inlined where they are used, so an edited
 * string reaches callers only once they are rebuilt.
 */
package `in`.here.volvo.android.ui_ux

interface EventDescription {
    companion object {
        const val NHS_HELP_AND_SUPPORT = "New Help & Support - Help & Support"
        const val NHS_SERVICE_REQUEST = "New Help & Support - Service Request"

        /**
         * This text matches EventDescriptions.Value_Added_Services_Our_Products.des character for
         * character.
         */
        const val VAS_OUR_PRODUCT = "Value Added Services - Our Products"
        const val VAS_OMNICOMM_FUEL = "Value Added Services - Omnicomm Fuel"
        const val VAS_LOCATE_A_DEALER = "Value Added Services - Locate a Dealer"
        /**
         * This is identical to EventDescriptions.Value_Added_Services_Help_Support.des. It is not
         * equal to Value_Added_Services_Help_And_Support, whose label has no spaces around the
         * hyphen.
         */
        const val VAS_HELP_AND_SUPPORT = "Value Added Services - Help & Support"
        const val VAS_MY_DOCUMENTS = "Value Added Services - My Documents"

        const val SO_RENEWALS = "Soft Offer Renewals"

        const val MARKETPLACE = "Marketplace"

        const val VS_CUSTOMER_PROFILE = "Value Selling - Customer Profile"
        const val VS_ISSUE_LOG = "Value Selling - Issue Log"
        const val VS_SALES_ENGAGEMENT = "Value Selling - Sales Engagement"

        const val UM_FLEET_UPTIME = "Uptime Management - Fleet Uptime"
        /**
         * This text equals EventDescriptions.Uptime_Management_Fleet_Health.des exactly, so the
         * two compare equal as strings.
         */
        const val UM_FLEET_HEALTH = "Uptime Management - Fleet Health"
        const val UM_LIVE_UPTIME_TRACKER =
            "Uptime Management - Live Uptime Tracker"
        const val UM_UPTIME_REPORT = "Uptime Management - Uptime Report"

        const val MO_MY_FLEET = "My Organization - My Fleet"
        const val MO_MY_TEAM = "My Organization - My Team"

        const val ALERTS = "Alerts"

        const val E_USER = "User"

        const val HS_CONTACT_US = "Help & Support - Contact Us"
        const val HS_FAQ = "Help & Support - FAQ"

        const val TM_ROUT_AND_TRIP =
            "Trip Management - Route & Trip Insights"

        const val FM_FLEET_INSIGHTS =
            "Fleet Monitoring - Fleet Insights"
        const val FM_ALERT_DASHBOARD =
            "Fleet Monitoring - Alert Dashboard"
        const val FM_REPORTS =
            "Fleet Monitoring - Reports"

        const val FM_MANAGE_ALERTS =
            "Fleet Monitoring - Manage Alerts"



        const val FM_MANAGE_GROUP =
            "Fleet Monitoring - Manage Group"
        const val FM_HOTSPOT_ZONE =
            "Fleet Monitoring - Hotspot Zone"

        const val AD_VEHICLE =
            "Admin - Vehicle"
        const val AD_FEED =
            "Admin - Feed"

        const val AD_DEVICE = "Admin - Device"

        const val AD_PANEL = "Admin Panel"

        const val KC_VEHICLE =
            "Knowledge Center - Vehicle"

        const val KC_MAGAZINES_AND_NEWS =
            "Knowledge Center - Magazines & Newsletters"

        const val KC_LIFETIME_SUPPORT =
            "Knowledge Center - Lifetime Support Solutions"

        const val KC_MAINTENANCE =
            "Knowledge Center - Maintenance"

        /**
         * This is the same string as EventDescriptions.Fuel_Management_Fuel_Refill_Drain.des.
         * Fuel_Management_Fuel_Refill_And_Drain differs from it only by having no spaces around
         * its hyphen.
         */
        const val FUEL_M_FULE_REFILL =
            "Fuel Management - Fuel Refill & Drain"

        const val FUEL_M_FUEL_GRAPH =
            "Fuel Management - Fuel Graph"

        const val FT_GEOFENCE =
            "Fleet Tracking - Geofence"

        const val FT_TRACK =
            "Fleet Tracking - Track"

        const val F_IMPROVEMENT = "Fleet Improvement"
        /**
         * This text equals EventModal.UM_My_Upcoming_Services.
         */
        const val M_UPCOMING_SERVICES = "My Upcoming Services"

        const val S_COUPON = "Service Coupon"

        /**
         * This is just "Landing Page". EventDescriptions.Landing_Page repeats the phrase after a
         * hyphen, so the two never compare equal.
         */
        const val LANDING_PAGE = "Landing Page"

        const val M_SEARCH = "Master Search"
    }
}
