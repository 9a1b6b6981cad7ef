/*
 * Defines a closed set of constants, each carrying a fixed display string in value; the enum adds
 * no lookup of its own, so matching a label back to a constant is left to callers.
 */
package `in`.here.volvo.android.home

/**
 * value holds the exact text, including case, spacing and punctuation; Kotlin's valueOf matches
 * the constant name, not this text, so TRACK_MAP resolves from "TRACK_MAP" but not from "Track
 * (Map)".
 */
enum class QuickTags(val value: String) {

    MANAGE_FLEET("Manage Fleet"),
    MANAGE_TEAM("Manage Team"),
    MANAGE_GROUP("Manage Group"),
    HOTSPOT_ZONE("Hotspot Zone"),
    ALERT_DASHBOARD("Alert Dashboard"),
    REPORTS("Reports"),
    /**
     * REPORT and REPORTS are separate constants whose labels differ only by the final s, so only
     * an exact comparison tells them apart.
     */
    REPORT("Report"),
    MY_ORGANISATION("My Organisation"),
    MY_ALERTS("My Alerts"),
    UPTIME_MANAGEMENT("Uptime Management"),
    FLEET_TRACKING("Fleet Tracking"),
    FUEL_MANAGEMENT("Fuel Management"),
    FLEET_MONITORING("Fleet Monitoring"),
    TRIP_MANAGEMENT("Trip Management"),
    VALUE_ADDED_SERVICE("Value Added Services"),
    MARKETPLACE("Marketplace"),
    PARTNER_SERVICES("Partner Services"),
    ADMIN("Admin"),
    VALUE_SELLING("Value Selling"),
    MASTER_SEARCH("Master Search"),
    ADD_QUICK_LINK("Add Quick Link"),
    EDIT_QUICK_LINK("Edit Quick Link"),
    PILOT_ROSTER("Pilot Roster"),
    EICHER_LIVE_PLUS("Eicher Live +"),
    AFTER_MARKET("Aftermarket"),
    PAYMENT("Payment"),
    /**
     * The label uses an en dash with a space on each side, so "On - Road Breakdown" written with a
     * plain hyphen does not equal value.
     */
    ON_ROAD_BREAKDOWN("On – Road Breakdown"),
    BOOK_A_SERVICE("Book a Service"),
    VEHICLE_OFF_ROAD("Vehicle Off Road"),
    WORKSHOP_REPAIR("Workshop Repair"),
    COMMERCIAL_UPTIME("Commercial Uptime"),
    FLEET_HEALTH("Fleet Health"),
    FUEL_REFILL_AND_DRAIN("Fuel Refill and Drain"),
    FUEL_GRAPH("Fuel Graph"),
    TRACK_MAP("Track (Map)"),
    TRACK_LIST("Track (List)"),
    MY_DASHBOARD("My Dashboard"),
    FLEET_INSIGHTS("Fleet Insights"),
    HOTSPOT_STOPPAGE("Hotspot Stoppage"),
    HOTSPOT_IDLING("Hotspot Idling"),
    /**
     * MANAGE_GROUPS is a separate constant from MANAGE_GROUP even though their labels differ only
     * in the plural.
     */
    MANAGE_GROUPS("Manage Groups"),
    CATALOGUE("Catalogue"),
    SERVICES_A_TO_2("Services A to Z"),
    PARTNER_SERVICES_SUPPORT("Partner Services Support"),
    OUR_PRODUCTS("Our Products"),
    LOCATE_A_DEALER("Locate a Dealer"),
    KNOWLEDGE_CENTER("Knowledge Center"),
    MY_DOCUMENTS("My Documents"),
    ADD_DOCUMENT("Add Document"),
    PERFORMANCE_COMPARISON("Performance Comparison"),
    EICHER_SURE("Eicher Sure"),
    EICHER_E_SHOPPE("Eicher e-Shoppe"),
    /**
     * The label leaves out the first word of the constant name, so value is just "Digital
     * Services".
     */
    EICHER_DIGITAL_SERVICE("Digital Services"),
    MONTHLY_REPORT("Monthly Report")
}
