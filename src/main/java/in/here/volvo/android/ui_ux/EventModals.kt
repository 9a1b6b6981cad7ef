/*
 * Enumerates screens, sections and actions, each paired with a display label in modal that is
 * separate from the constant's own name. Callers read the label through the modal property or
 * getModal(), and the enum holds no other logic. The tail groups cover help-and-support topics,
 * promise points, reports, performance, alerts and charging entries.
 */
package `in`.here.volvo.android.ui_ux

/**
 * modal is the human-readable label and often differs from name(): Buy_now_model yields "Buy Now"
 * and Charging_Graph yields "Charge and Discharge Graph", so code comparing strings must pick
 * which of the two it means.
 */
enum class EventModals (val modal:String){
    Landing_Page("Landing Page"),
    My_Bookings("My Bookings"),
    My_Subscriptions("My Subscriptions"),
    Buy_now_model("Buy Now"),
    /**
     * Labels are not unique: this constant and Extended_Warranty both carry "Extended Warranty",
     * so a search of values() by label returns whichever is declared first, which is this one.
     */
    EXtended_Subscriptions("Extended Warranty"),
    My_Profile("My Profile"),
    Eicher_Live("Eicher Live"),
    Eicher_Live_plus("Eicher Live +"),
    After_Markets("After Markets"),
    Payments("Payments"),
    Breakdown("Breakdown"),
    Reminder("Reminder"),
    Renewal("Renewal"),
    Predictive_Uptime("Predictive Uptime"),
    Services("Services"),
    Eicher_Live_Consent("Eicher Live Consent"),
    Consent("Consent"),
    My_Fleet("My Fleet"),
    Vehicle_One_View("Vehicle One View"),
    Service_Coupon("Service Coupon"),
    Manager("Manager"),
    Pilot("Pilot"),
    Mechanic("Mechanic"),
    Pilot_Roster("Pilot Roster"),
    EOS("EOS"),
    Workshop_Repair("Workshop Repair"),
    All("All"),
    In_Service("In Service"),
    Fleet_Health("Fleet Health"),
    Report_Breakdown("Report Breakdown"),
    Schedule_Service("Schedule Service"),
    Case_Details("Case Details"),
    Locate_Help("Locate Help"),
    Service_History("Service History"),
    Live_Vehicle_Cluster("Live Vehicle Cluster"),
    Map_View("Map View"),
    List_View("List View"),
    Current_Status("Current Status"),
    Share_Current_Location("Share Current Location"),
    Live_Location_Sharing("Live Location Sharing"),
    Trace("Trace"),
    Adblue("Adblue"),
    Fuel_Graph("Fuel Graph"),
    Aftermarket("Aftermarket"),
    Payment("Payment"),
    My_Dashboard("My Dashboard"),
    Stoppage("Stoppage"),
    Idling("Idling"),
    Vehicle_Usage("Vehicle Usage"),
    Fuel("Fuel"),
    Driving_Behaviour("Driving Behaviour"),
    Safety("Safety"),
    Driving_Behaviour_Alerts("Driving Behaviour Alerts"),
    Life_Time_Report("Life Time Report"),
    Vehicle_Summary("Vehicle Summary"),
    Day_Wise_Report("Day Wise Report"),
    Custom_Parameter("Custom Parameter"),
    Email_Scheduler("Email Scheduler"),
    Trucks("Trucks"),
    Buses("Buses"),
    Overview("Overview"),
    Gallery("Gallery"),
    I_am_Interested("I am Interested"),
    Dealer_Locator("Dealer Locator"),
    Help_And_Support("Help & Support"),
    Fuel_Fill("Fuel Fill"),
    Device("Device"),
    AMC("AMC"),
    Extended_Warranty("Extended Warranty"),
    Insurance("Insurance"),
    Telematics("Telematics"),
    Vehicle("Vehicle"),
    My_Documents("My Documents"),
    Services_A_to_Z("Services A to Z"),
    Partner_Services_Support("Partner Services Support"),
    Catalogue("Catalogue"),
    Marketplace_Landing_Page("Marketplace-Landing Page"),
    Your_Feedback("Your Feedback"),
    New_Complaint_Request("New Complaint Request"),
    New_Service_Request("New Service Request"),
    Maintenance("Maintenance"),
    Lifetime_Support_Solutions("Lifetime Support Solutions"),
    Magazines_And_Newsletters("Magazines & Newsletters"),
    Edit_Customer_Details("Edit Customer Details"),
    Landing_Page_Banners("Landing Page Banners"),
    Usage_Report("Usage Report"),

    // ISSUES IN MARKET PLACE
    Landing_Page_Help_And_Support("Landing Page"),
    Knowledge_Base_Help_And_Support("Knowledge Base"),
    User_GuideHelp_And_Support("User Guide"),
    Video_Tutorial_Help_And_Support("Video Tutorial"),
    Soft_Products_Help_And_Support("Soft Products"),
    Marketplace_Help_And_Support("Marketplace"),
    Sales_And_Support("Sales"),
    Aftermarket_help_And_Support("Aftermarket"),
    // ISSUES IN MY EICHER
    Account_Details_help_And_Support("Account Details"),
    My_Eicher_Issues_help_And_Support("My Eicher Issues"),
    New_Services_help_And_Support("New Services"),
    Complaints_help_And_Support("Complaints"),
    Contact_Us_help_And_Support("Contact Us"),

    // EICHER PROMISE
    Eicher_Promise_Avail_Dashboard("Promise Points-Dashboard"),
    Eicher_Promise_Summary_Dashboard("Promise Points-Summary"),
    Eicher_Promise_Avail_Summary("Available Points-Summary"),

    // REPORTS
    Monthly_Report_Fleet_Page("Fleet Report"),
    Monthly_Report_Vehicle_Page("Vehicle Report"),

    // PERFORMANCE
    Fuel_Refill_Drain("Fuel Refill & Drain"),
    Fleet_Uptime("Fleet Uptime"),
    Workshop_Repair_Performance("Workshop Repair Performance"),
    Eos_Service_Performance("EOS Service Performance"),
    Performance_Comparison("Performance Comparison"),

    // ALERTS
    Fuel_Alerts("Fuel Alerts"),
    Geofence_Alerts("Geofence Alerts"),
    Predictive_Uptime_Alerts("Predictive Uptime Alerts"),

    Smart_Solutions("Smart Solutions"),
    Eicher_Sure_sell("Sell Used Trucks"),
    Eicher_Sure_Buy("Buy Used Trucks"),

    Charging_Summary("Charging Summary"),
    Charging_Graph("Charge and Discharge Graph"),

    /**
     * The semicolon ends the constant list, so members declared after it belong to every constant.
     */
    Breakdown_Reported("Breakdown Reported");

    @JvmName("modalFn") fun getModal() = modal
}
