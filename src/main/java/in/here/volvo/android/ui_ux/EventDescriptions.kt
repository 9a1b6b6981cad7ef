/*
 * Pairs each enum constant with a fixed label string in des, so code can pass a typed constant and
 * read its text. des returns the label, not the constant name, and the two can disagree:
 * Aftermarket_Live_Uptime_Tracker returns a "Live Repair Tracker" label. Labels compare as exact
 * strings, so spacing around the hyphen keeps otherwise matching wording apart.
 */
package `in`.here.volvo.android.ui_ux

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting an entry mid-list
 * shifts the ordinal of every entry after it.
 */
enum class EventDescriptions(val des: String) {
    Landing_Page("Landing Page - Landing Page"),
    Alerts_Bell_Icon("Alerts-Bell Icon"),
    Operations_Management_My_Fleet("Operations Management-My Fleet"),
    Operations_Management_Manage_Team("Operations Management-Manage Team"),
    Aftermarket_Fleet_Uptime("Aftermarket-Fleet Uptime"),
    Aftermarket_Live_Uptime_Tracker("Aftermarket-Live Repair Tracker"),
    Aftermarket_Fleet_Health("Aftermarket-Fleet Health"),
    Aftermarket_Service_History("Aftermarket-Service History"),
    Uptime_Management_Fleet_Health("Uptime Management - Fleet Health"),

    Fleet_Tracking_Map_List_View("Fleet Tracking-Map/List View"),
    Fleet_Tracking_Single_Vehicle_View("Fleet Tracking-Single Vehicle View"),
    Fuel_Management_Fuel_Refill_And_Drain("Fuel Management-Fuel Refill & Drain"),
    Fuel_Management_Fuel_Graph("Fuel Management-Fuel Graph"),

    My_Alerts_My_Alerts("My Alerts - My Alerts"),

    Fleet_Monitoring_My_Dashboard("Fleet Monitoring-My Dashboard"),
    Fleet_Monitoring_Hotspot_Zone("Fleet Monitoring-Hotspot Zone"),
    Fleet_Monitoring_Fleet_Insights("Fleet Monitoring-Fleet Insights"),
    Fleet_Monitoring_Alert_Dashboard("Fleet Monitoring-Alert Dashboard"),
    Fleet_Monitoring_Reports("Fleet Monitoring-Reports"),
    Value_Added_Services_Dealer_Locator("Value Added Services-Dealer Locator"),
    Value_Added_Services_Help_And_Support("Value Added Services-Help & Support"),
    Value_Added_Services_Knowledge_Center("Value Added Services-Knowledge Center"),
    Value_Added_Services_My_Documents("Value Added Services-My Documents"),
    Marketplace("Marketplace-Marketplace"),
    Value_Added_Services_Our_Products("Value Added Services - Our Products"),

    Soft_Offer_Renewals("Soft Offer - Renewals"),

    Value_Added_Services_Help_Support("Value Added Services - Help & Support"),

    Help_Support_Home("Help and Support - Help and Support"),
    Help_Support_Getting_Start("Help and Support - Getting Started"),
    Help_Support_Knowledge_Base("Help and Support - Knowledge Base"),

    /**
     * Help_Support_Knowledge_User_Guide and Help_Support_Knowledge_VideoTutorila carry the same
     * label, so a label string alone cannot show which of the two produced it.
     */
    Help_Support_Knowledge_User_Guide("Help and Support - User Guide & Video Tutorial"),

    Help_Support_Knowledge_VideoTutorila("Help and Support - User Guide & Video Tutorial"),
    Help_Support_RaiseReq("Help and Support - Raise Request"),

    Help_Support_Remove_Vehicle("Help and Support - Account Details"),
    Help_Support_MyEicherIssue("Help and Support - My Eicher Issues"),
    Help_Support_Market_Place("Help and Support - I need a New Service"),
    Help_Support_Complaint("Help and Support - I want to raise a Complaint"),

    Help_Support_MYrequest("Help and Support - My Requests"),

    Help_Support_ContactUs("Help and Support - Contact Us"),

    /**
     * This label, "Aftermarket - Fleet Uptime", has spaces, so it is a different string from the
     * unspaced label of Aftermarket_Fleet_Uptime.
     */
    Eicher_promise("Aftermarket - Fleet Uptime"),
    Monthly_Report("Monthly Report - Fleet Report"),


    Monthly_Report_Vehicle("Monthly Report - Vehicle Report"),
    Fuel_Management_Fuel_Refill_Drain("Fuel Management - Fuel Refill & Drain"),

    My_Sub_extedned("Aftermarket - My Subscriptions") ,
    My_Sub_extedned_BuyNow("Aftermarket - Extended Warranty"),

Fleet_Monitoring_Performance_Comparison("Fleet Monitoring-Performance Comparison" ),
Value_Added_Services_Eicher_sure(" Value Added Services-Eicher Sure" ),

Charging_Management_Summary("Charging Management-Charging Summary"),
Charging_Management_Graph("Charging Management-Charge and Discharge Graph"),
    /**
     * The semicolon ends the entry list, and Kotlin requires it because a member function follows
     * the entries.
     */
    Customer_Ingagemnt_Graph("Customer Engagement Score-Customer Engagement Score");

    @JvmName("desFn") fun getDes() = des


}
