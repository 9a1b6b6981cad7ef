/*
 * Holds string constants in groups of three, each group sharing one name stem: an id kept as text
 * (the _MID names), a label made of two parts joined by a hyphen (the LEVEL1_2 names), and a third
 * label naming one screen or tab (the LEVEL3 names). Nothing in this file reads, combines or
 * checks these values; a group is tied together only by its shared name stem. Both ids and labels
 * repeat across groups, so only the whole trio tells one entry from another. Every entry is a
 * const val, so the literal text is compiled into each place that uses it, and an edit reaches
 * only code that is rebuilt.
 */
package `in`.here.volvo.android.utils.matomo

/**
 * The interface holds nothing but its companion, so the values are read as MatomoConstants.KEY_...
 * with no instance and no implementing class.
 */
interface MatomoConstants {
    /**
     * Every member is a const val String, which means each must be a compile-time literal or a
     * template built only from other constants; a value produced by a function call cannot be
     * declared here without dropping const.
     */
    companion object {

        /**
         * Ids are strings, not numbers, so they keep their exact digits and compare as text. The
         * three Dashboard groups (this one, bookings and current fuel) all use the same LEVEL1_2
         * text, so only their id and LEVEL3 set them apart.
         */
        const val KEY_DASHBOARD_MID = "101010"
        const val KEY_DASHBOARD_LEVEL1_2 = "Dashboard-Dashboard"
        const val KEY_DASHBOARD_LEVEL3 = "Landing Page"

        const val KEY_DASHBOARD_BOOKING_MID = "101020"
        const val KEY_DASHBOARD_BOOKING_LEVEL1_2 = "Dashboard-Dashboard"
        const val KEY_DASHBOARD_BOOKING_LEVEL3 = "My Bookings"

        /**
         * Manager and Pilot share the LEVEL1_2 "My Organization-Manage Team", just as Coupon and
         * Fleet below share "My Organization-My Fleet"; each group's id is still its own literal.
         */
        const val KEY_MANAGER_MID = "202010"
        const val KEY_MANAGER_LEVEL1_2 = "My Organization-Manage Team"
        const val KEY_MANAGER_LEVEL3 = "Manager"

        const val KEY_DASHBOARD_CURRENT_FUEL_MID = "101050"
        const val KEY_DASHBOARD_CURRENT_FUEL_LEVEL1_2 = "Dashboard-Dashboard"
        const val KEY_DASHBOARD_CURRENT_FUEL_LEVEL3 = "Current Fuel Level"

        const val KEY_PILOT_MID = "202030"
        const val KEY_PILOT_LEVEL1_2 = "My Organization-Manage Team"
        const val KEY_PILOT_LEVEL3 = "Pilot"

        const val KEY_COUPON_MID = "201030"
        const val KEY_COUPON_LEVEL1_2 = "My Organization-My Fleet"
        const val KEY_COUPON_LEVEL3 = "Service Coupon"

        const val KEY_FLEET_MID = "201010"
        const val KEY_FLEET_LEVEL1_2 = "My Organization-My Fleet"
        const val KEY_FLEET_LEVEL3 = "My Fleet"

        /**
         * This group's LEVEL1_2 starts with "Operations Management", yet its id 201020 sits
         * between the My Fleet ids 201010 and 201030, so if one of these groups is regrouped, its
         * id and its label have to be edited by hand together.
         */
        const val KEY_VEH_ONE_VIEW_MID = "201020"
        const val KEY_VEH_ONE_VIEW_LEVEL1_2 = "Operations Management-My Fleet"
        const val KEY_VEH_ONE_VIEW_LEVEL3 = "Vehicle One View"

        /**
         * The four Product Catalogue groups share one LEVEL1_2, and their ids run from 1001010 to
         * 1001040 in steps of 10, with Trucks holding the lowest id even though it is declared
         * second.
         */
        const val KEY_BUSES_MID = "1001020"
        const val KEY_BUSES_LEVEL1_2 = "Value Added Services-Product Catalogue"
        const val KEY_BUSES_LEVEL3 = "Buses"

        const val KEY_TRUCKS_MID = "1001010"
        const val KEY_TRUCKS_LEVEL1_2 = "Value Added Services-Product Catalogue"
        const val KEY_TRUCKS_LEVEL3 = "Trucks"

        const val KEY_OVERVIEW_MID = "1001030"
        const val KEY_OVERVIEW_LEVEL1_2 = "Value Added Services-Product Catalogue"
        const val KEY_OVERVIEW_LEVEL3 = "Overview"

        const val KEY_GALLERY_MID = "1001040"
        const val KEY_GALLERY_LEVEL1_2 = "Value Added Services-Product Catalogue"
        const val KEY_GALLERY_LEVEL3 = "Gallery"

        /**
         * The Fleet Insights ids run from 703010 to 703040. The LEVEL3 text "Fuel" also appears in
         * the refill and graph groups further down, so LEVEL3 by itself does not identify a
         * screen.
         */
        const val KEY_USAGE_MID = "703010"
        const val KEY_USAGE_LEVEL1_2 = "Fleet Monitoring-Fleet Insights"
        const val KEY_USAGE_LEVEL3 = "Vehicle Usage"

        const val KEY_BEHAVIOUR_MID = "703040"
        const val KEY_BEHAVIOUR_LEVEL1_2 = "Fleet Monitoring-Fleet Insights"
        const val KEY_BEHAVIOUR_LEVEL3 = "Driving Behaviour"

        const val KEY_FUEL_MID = "703020"
        const val KEY_FUEL_LEVEL1_2 = "Fleet Monitoring-Fleet Insights"
        const val KEY_FUEL_LEVEL3 = "Fuel"

        const val KEY_SAFETY_MID = "703030"
        const val KEY_SAFETY_LEVEL1_2 = "Fleet Monitoring-Fleet Insights"
        const val KEY_SAFETY_LEVEL3 = "Safety"

        /**
         * Here the label names carry _TRACK_ while the id name does not, so a search for the whole
         * group has to use the stem KEY_IDLING or KEY_STOPPAGE rather than the full id name.
         */
        const val KEY_IDLING_MID = "706020"
        const val KEY_IDLING_TRACK_LEVEL1_2 = "Fleet Monitoring-Hotspot Zone"
        const val KEY_IDLING_TRACK_LEVEL3 = "Idling"

        const val KEY_STOPPAGE_MID = "706010"
        const val KEY_STOPPAGE_TRACK_LEVEL1_2 = "Fleet Monitoring-Hotspot Zone"
        const val KEY_STOPPAGE_TRACK_LEVEL3 = "Stoppage"

        const val KEY_MY_DASHBOARD_MID = "701010"
        const val KEY_MY_DASHBOARD_LEVEL1_2 = "Fleet Monitoring-My Dashboard"
        const val KEY_MY_DASHBOARD_LEVEL3 = "My Dashboard"

        const val KEY_MY_DASHBOARD_PERSONALIZE_MID = "701020"
        const val KEY_MY_DASHBOARD_PERSONALIZE_LEVEL1_2 = "Fleet Monitoring-My Dashboard"
        const val KEY_MY_DASHBOARD_PERSONALIZE_LEVEL3 = "Personalize Dashboard"

        /**
         * All six Reports groups share the LEVEL1_2 "Fleet Monitoring-Reports"; their ids cover
         * 707010 to 707060, but they are not declared in numeric order.
         */
        const val KEY_REPORTS_VEHICLE_SUMMARY_MID = "707020"
        const val KEY_REPORTS_VEHICLE_SUMMARY_LEVEL1_2 = "Fleet Monitoring-Reports"
        const val KEY_REPORTS_VEHICLE_SUMMARY_LEVEL3 = "Vehicle Summary"

        const val KEY_REPORTS_LIFETIME_MID = "707010"
        const val KEY_REPORTS_LIFETIME_LEVEL1_2 = "Fleet Monitoring-Reports"
        const val KEY_REPORTS_LIFETIME_LEVEL3 = "Life Time Report"

        const val KEY_REPORTS_DAYWISE_MID = "707030"
        const val KEY_REPORTS_DAYWISE_LEVEL1_2 = "Fleet Monitoring-Reports"
        const val KEY_REPORTS_DAYWISE_LEVEL3 = "Day Wise Report"

        const val KEY_REPORTS_CUSTOM_PARAMETER_MID = "707040"
        const val KEY_REPORTS_CUSTOM_PARAMETER_LEVEL1_2 = "Fleet Monitoring-Reports"
        const val KEY_REPORTS_CUSTOM_PARAMETER_LEVEL3 = "Custom Parameter"

        const val KEY_REPORTS_TELEMATICS_MID = "707060"
        const val KEY_REPORTS_TELEMATICS_LEVEL1_2 = "Fleet Monitoring-Reports"
        const val KEY_REPORTS_TELEMATICS_LEVEL3 = "Telematics Report"

        const val KEY_REPORTS_EMAIL_SCHEDULER_MID = "707050"
        const val KEY_REPORTS_EMAIL_SCHEDULER_LEVEL1_2 = "Fleet Monitoring-Reports"
        const val KEY_REPORTS_EMAIL_SCHEDULER_LEVEL3 = "Email Scheduler"

        /**
         * Profile's id 101040 continues the 1010x0 run used by the Dashboard ids, while its label
         * starts with "Operations Management-User".
         */
        const val KEY_PROFILE_MID = "101040"
        const val KEY_PROFILE_LEVEL1_2 = "Operations Management-User"
        const val KEY_PROFILE_LEVEL3 = "My Profile"

        /**
         * The documents group is laid out differently: the three ids come first, then the label
         * pairs. Ids and labels are matched by the suffix ME, OTHERS or ALL.
         */
        const val KEY_VEH_DOCUMENT_UPLOADED_ME_MID = "1003010"
        const val KEY_VEH_DOCUMENT_UPLOADED_OTHERS_MID = "1003020"
        const val KEY_VEH_DOCUMENT_UPLOADED_ALL_MID = "1003030"

        /**
         * The three LEVEL_ME, LEVEL_OTHERS and LEVEL_ALL constants hold identical text; only the
         * LEVEL3 text and the ids differ between them.
         */
        const val KEY_VEH_DOCUMENT_LEVEL_ME = "Value Added Services-My Documents"
        const val KEY_VEH_DOCUMENT_LEVEL3_ME = "Uploaded By Me"

        const val KEY_VEH_DOCUMENT_LEVEL_OTHERS = "Value Added Services-My Documents"
        const val KEY_VEH_DOCUMENT_LEVEL3_OTHERS = "Uploaded By Others"

        const val KEY_VEH_DOCUMENT_LEVEL_ALL = "Value Added Services-My Documents"
        const val KEY_VEH_DOCUMENT_LEVEL3_ALL = "Uploaded By All"

        /**
         * The refill LEVEL3 is spelled "Adblue" while the graph group below uses "AdBlue"; an
         * exact string comparison treats these as two different values.
         */
        const val KEY_REFILL_FUEL_MID = "601010"
        const val KEY_REFILL_FUEL_LEVEL1_2 = "Fuel Management-Fuel Refill & Drain"
        const val KEY_REFILL_FUEL_LEVEL3 = "Fuel"

        const val KEY_ADBLUE_MID = "601020"
        const val KEY_ADBLUE_LEVEL1_2 = "Fuel Management-Fuel Refill & Drain"
        const val KEY_ADBLUE_LEVEL3 = "Adblue"

        /**
         * This constant stands alone, with no matching id or second label.
         */
        const val KEY_KNOWLEDGE_CENTER = "Knowledge Center"
        /**
         * Knowledge Center labels put spaces around the hyphen (" - ") where most other LEVEL1_2
         * values have none, and the vehicle LEVEL3 name is spelled VEHICLELEVEL3 with no
         * underscore, so refer to each name exactly as written.
         */
        const val KEY_KNOWLEDGE_CENTER_VEHICLE_MID = "1101010"
        const val KEY_KNOWLEDGE_CENTER_VEHICLE_LEVEL1_2 = "Knowledge Center - Vehicle"
        const val KEY_KNOWLEDGE_CENTER_VEHICLELEVEL3 = "Vehicle"

        const val KEY_KNOWLEDGE_CENTER_MAINTENANCE_MID = "1101020"
        const val KEY_KNOWLEDGE_CENTER_MAINTENANCE_LEVEL1_2 = "Knowledge Center - Maintenance"
        const val KEY_KNOWLEDGE_CENTER_MAINTENANCE_LEVEL3 = "Maintenance"

        const val KEY_KNOWLEDGE_CENTER_LIFETIME_MID = "1101030"
        const val KEY_KNOWLEDGE_CENTER_LIFETIME_LEVEL1_2 = "Knowledge Center - Lifetime Support Solutions"
        const val KEY_KNOWLEDGE_CENTER_LIFETIME_LEVEL3 = "Lifetime Support Solutions"

        const val KEY_KNOWLEDGE_CENTER_MAGAZINES_MID = "1101040"
        const val KEY_KNOWLEDGE_CENTER_MAGAZINES_LEVEL1_2 = "Knowledge Center - Magazines & Newsletters"
        const val KEY_KNOWLEDGE_CENTER_MAGAZINES_LEVEL3 = "Magazines & Newsletters"

        const val KEY_KNOWLEDGE_CENTER_VEHICLE_MANUAL_MID = "1101050"
        const val KEY_KNOWLEDGE_CENTER_VEHICLE_MANUAL_LEVEL1_2 = "Knowledge Center - vehicle manual"
        const val KEY_KNOWLEDGE_CENTER_VEHICLE_MANUAL_LEVEL3 = "vehicle manual"

        /**
         * These three groups reuse the ids 1101010, 1101030 and 1101040 and the LEVEL3 texts of
         * the Knowledge Center groups above, but carry the LEVEL1_2 "Value Added
         * Services-Knowledge Center". The ids are separate literals, so editing one does not
         * change its twin.
         */
        const val KEY_VEHICLE_MID = "1101010"
        const val KEY_VEHICLE_LEVEL1_2 = "Value Added Services-Knowledge Center"
        const val KEY_VEHICLE_LEVEL3 = "Vehicle"

        const val KEY_LIFETIME_MID = "1101030"
        const val KEY_LIFETIME_LEVEL1_2 = "Value Added Services-Knowledge Center"
        const val KEY_LIFETIME_LEVEL3 = "Lifetime Support Solutions"

        const val KEY_MAGAZINES_MID = "1101040"
        const val KEY_MAGAZINES_LEVEL1_2 = "Value Added Services-Knowledge Center"
        const val KEY_MAGAZINES_LEVEL3 = "Magazines & Newsletters"

        /**
         * These two request ids have five digits and do not follow the numbering of the other Help
         * & Support values; as strings they are kept exactly as written.
         */
        const val KEY_REQUEST_MID = "19070"
        const val KEY_REQUEST_LEVEL1_2 = "Value Added Services-Help & Support"
        const val KEY_REQUEST_LEVEL3 = "New Complaint Request"

        const val KEY_REQUEST_HELP_MID = "34040"
        const val KEY_REQUEST_HELP_LEVEL1_2 = "Value Added Services-Help & Support"
        const val KEY_REQUEST_HELP_LEVEL3 = "New Service Request"

        /**
         * This trio has the same id, 1101020, and the same LEVEL3, "Maintenance", as
         * KEY_KNOWLEDGE_CENTER_MAINTENANCE, and uses the Value Added Services label form of the
         * groups above.
         */
        const val KEY_REQUEST_MAINTENANCE_MID = "1101020"
        const val KEY_REQUEST_MAINTENANCE_LEVEL1_2 = "Value Added Services-Knowledge Center"
        const val KEY_REQUEST_MAINTENANCE_LEVEL3 = "Maintenance"

        /**
         * The LEVEL3 "E - Shoppe" has spaces around its hyphen, so any code that looks for it must
         * match that spacing.
         */
        const val KEY_MARKETPLACE_MID = "902010"
        const val KEY_MARKETPLACE_LEVEL1_2 = "Marketplace-Marketplace"
        const val KEY_MARKETPLACE_LEVEL3 = "E - Shoppe"

        const val KEY_CATALOGUE_MID = "902020"
        const val KEY_CATALOGUE_LEVEL1_2 = "Marketplace-Catalogue"
        const val KEY_CATALOGUE_LEVEL3 = "Catalogue"

        const val KEY_VEH_SERVICES_MID = "901010"
        const val KEY_VEH_SERVICES_LEVEL1_2 = "Marketplace-Services A to Z"
        const val KEY_VEH_SERVICES_LEVEL3 = "Services A to Z"

        /**
         * In Service and Breakdown Reported share the Live Repair Tracker label, and their ids
         * 401040 and 401050 are adjacent.
         */
        const val KEY_IN_SERVICE_MID = "401040"
        const val KEY_IN_SERVICE_LEVEL1_2 = "Aftermarket-Live Repair Tracker"
        const val KEY_IN_SERVICE_LEVEL3 = "In Service"

        const val KEY_IN_BREAKDOWN_MID = "401050"
        const val KEY_IN_BREAKDOWN_LEVEL1_2 = "Aftermarket-Live Repair Tracker"
        const val KEY_IN_BREAKDOWN_LEVEL3 = "Breakdown Reported"

        /**
         * The four Soft Offer Renewals groups share one LEVEL1_2, and their ids run from 26010 to
         * 26040.
         */
        const val KEY_IN_AMC_MID = "26010"
        const val KEY_IN_AMC_LEVEL1_2 = "Aftermarket-Soft Offer Renewals"
        const val KEY_IN_AMC_LEVEL3 = "AMC"

        const val KEY_IN_EXTENDED_MID = "26020"
        const val KEY_IN_EXTENDED_LEVEL1_2 = "Aftermarket-Soft Offer Renewals"
        const val KEY_IN_EXTENDED_LEVEL3 = "Extended Warranty"

        const val KEY_INSURANCE_MID = "26030"
        const val KEY_INSURANCE_LEVEL1_2 = "Aftermarket-Soft Offer Renewals"
        const val KEY_INSURANCE_LEVEL3 = "Insurance"

        const val KEY_TELEMATICS_MID = "26040"
        const val KEY_TELEMATICS_LEVEL1_2 = "Aftermarket-Soft Offer Renewals"
        const val KEY_TELEMATICS_LEVEL3 = "Telematics"

        /**
         * In this group the suffix _HOME comes at the end of each name, after MID or LEVEL, unlike
         * every other group.
         */
        const val KEY_UPTIME_MID_HOME = "402010"
        const val KEY_UPTIME_LEVEL1_2_HOME = "Aftermarket-Fleet Uptime"
        const val KEY_UPTIME_LEVEL3_HOME = "Fleet Uptime"

        /**
         * Nine bell-icon groups share "Alerts-Bell Icon", with ids 1510 to 1590 declared out of
         * numeric order. Some label names leave out LEVEL (PAYMENT1_2, PAYMENT3, Breakdown1_2) or
         * an underscore (ReminderLEVEL1_2).
         */
        const val KEY_ALERTS_PAYMENT_MID = "1520"
        const val KEY_ALERTS_PAYMENT1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_PAYMENT3 = "Payment"

        const val KEY_ALERTS_EICHER_MID = "1530"
        const val KEY_ALERTS_EICHER_LEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_EICHER_LEVEL3 = "Eicher Live"

        /**
         * The group stems from here to the end of the bell-icon set mix upper and lower case
         * (Renewal, Maintenance, Live), so the name has to be typed with that exact casing.
         */
        const val KEY_ALERTS_Renewal_MID = "1560"
        const val KEY_ALERTS_Renewal_LEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_Renewal_LEVEL3 = "Renewal"

        const val KEY_ALERTS_Maintenance_MID = "1570"
        const val KEY_ALERTS_Maintenance_LEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_Maintenance_LEVEL3 = "Predictive Uptime"

        const val KEY_ALERTS_Live_MID = "1590"
        const val KEY_ALERTS_Live_LEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_Live_LEVEL3 = "Eicher Live Consent"

        const val KEY_ALERTS_Services_MID = "1580"
        const val KEY_ALERTS_Services_LEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_Services_LEVEL3 = "Services"

        const val KEY_ALERTS_Reminder_MID = "1550"
        const val KEY_ALERTS_ReminderLEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_Reminder_LEVEL3 = "Reminder"

        const val KEY_ALERTS_Breakdown_MID = "1540"
        const val KEY_ALERTS_Breakdown1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_Breakdown_LEVEL3 = "Breakdown"

        const val KEY_ALERTS_ALL_MID = "1510"
        const val KEY_ALERTS_ALL_LEVEL1_2 = "Alerts-Bell Icon"
        const val KEY_ALERTS_ALL_LEVEL3 = "All"

        /**
         * In the My-Alerts groups each LEVEL3 repeats the LEVEL1_2 text as its prefix, for example
         * "My-Alerts" followed by "-Payments".
         */
        const val KEY_MY_ALERTS_PAYMENTS_MID = "301030"
        const val KEY_MY_ALERTS_PAYMENTS_LEVEL1_2 = "My-Alerts"
        const val KEY_MY_ALERTS_PAYMENTS_LEVEL3 = "My-Alerts-Payments"

        const val KEY_MY_ALERTS_AFTER_MARKET_MID = "301020"
        const val KEY_MY_ALERTS_AFTER_MARKET_LEVEL1_2 = "My-Alerts"
        const val KEY_MY_ALERTS_AFTER_MARKET_LEVEL3 = "My-Alerts-AfterMarket"

        const val KEY_MY_ALERTS_EICHER_LIVE_MID = "301010"
        const val KEY_MY_ALERTS_EICHER_LIVE_LEVEL1_2 = "My-Alerts"
        const val KEY_MY_ALERTS_EICHER_LIVE_LEVEL3 = "My-Alerts-EicherLive"

        const val KEY_MY_ALERTS_SMARTSOL_MID = "301040"
        const val KEY_MY_ALERTS_SMARTSOL_LEVEL1_2 = "My-Alerts"
        const val KEY_MY_ALERTS_SMARTSOL_LEVEL3 = "My-Alerts-Smart Solutions"

        /**
         * From here on, groups declare LEVEL3 and LEVEL1_2 before the id; with const vals the
         * order of declaration has no effect on their values.
         */
        const val KEY_PLAYBACK_LEVEL1_2 = "Fleet Tracking-Map/Summary View"
        const val KEY_PLAYBACK_LEVEL3 = "Route Playback"
        const val KEY_PLAYBACK_MID = "501020"

        /**
         * The five Fleet Health groups share "Aftermarket-Fleet Health". Service History has its
         * own label, though its id 401090 continues the same 4010x0 run.
         */
        const val KEY_REPORT_LEVEL3 = "Report Breakdown"
        const val KEY_REPORT_LEVEL1_2 = "Aftermarket-Fleet Health"
        const val KEY_REPORT_MID = "401020"

        const val KEY_REPORT_SCHEDULE_LEVEL3 = "Schedule Service"
        const val KEY_REPORT_SCHEDULE_LEVEL1_2 = "Aftermarket-Fleet Health"
        const val KEY_REPORT_SCHEDULE_MID = "401030"

        const val KEY_REPORT_LOCATE_LEVEL3 = "Locate Help"
        const val KEY_REPORT_LOCATE_LEVEL1_2 = "Aftermarket-Fleet Health"
        const val KEY_REPORT_LOCATE_MID = "401080"

        const val KEY_HEALTH_LEVEL3 = "Fleet Health"
        const val KEY_HEALTH_LEVEL1_2 = "Aftermarket-Fleet Health"
        const val KEY_HEALTH_MID = "401060"

        const val KEY_REPORT_CASE_LEVEL3 = "Case Details"
        const val KEY_REPORT_CASE_LEVEL1_2 = "Aftermarket-Fleet Health"
        const val KEY_REPORT_CASE_MID = "401070"

        const val KEY_REPORT_HISTORY_LEVEL3 = "Service History"
        const val KEY_REPORT_HISTORY_LEVEL1_2 = "Aftermarket-Service History"
        const val KEY_REPORT_HISTORY_MID = "401090"

        /**
         * Dealer Locator and the two Eicher Sure groups each use their own Value Added Services
         * label. The Eicher Sure ids 1004010 and 1004020 are declared in reverse order.
         */
        const val KEY_DEALER_MID = "1002010"
        const val KEY_DEALER_LEVEL1_2 = "Value Added Services-Dealer Locator"
        const val KEY_DEALER_LEVEL3 = "Dealer Locator"

        const val KEY_EICHER_SURE_SELL_MID = "1004020"
        const val KEY_EICHER_SURE_SELL_LEVEL1_2 = "Value Added Services-Eicher Sure"
        const val KEY_EICHER_SURE_SELL_LEVEL3 = "Sell Used Trucks"

        const val KEY_EICHER_SURE_BUY_MID = "1004010"
        const val KEY_EICHER_SURE_BUY_LEVEL1_2 = "Value Added Services-Eicher Sure"
        const val KEY_EICHER_SURE_BUY_LEVEL3 = "Buy Used Trucks"

        /**
         * The graph LEVEL3 "Fuel" is the same text as the refill LEVEL3, so only the LEVEL1_2 and
         * the ids 602010 and 601010 tell these two groups apart.
         */
        const val KEY_GRAPH_FUEL_MID = "602010"
        const val KEY_GRAPH_FUEL_LEVEL1_2 = "Fuel Management-Fuel Graph"
        const val KEY_GRAPH_FUEL_LEVEL3 = "Fuel"

        const val KEY_GRAPH_ADBLUE_MID = "602020"
        const val KEY_GRAPH_ADBLUE_LEVEL1_2 = "Fuel Management-Fuel Graph"
        const val KEY_GRAPH_ADBLUE_LEVEL3 = "AdBlue"

        /**
         * The four Alert Dashboard groups share one label, and their ids run from 709010 to 709040
         * in the order they are declared.
         */
        const val KEY_ALERT_DASHBOARD_DRIVING_BEH_MID = "709010"
        const val KEY_ALERT_DASHBOARD_DRIVING_BEH_LEVEL1_2 = "Fleet Monitoring-Alert Dashboard"
        const val KEY_ALERT_DASHBOARD_DRIVING_BEH_LEVEL3 = "Driving Behaviour Alerts"

        const val KEY_ALERT_DASHBOARD_FUEL_MID = "709020"
        const val KEY_ALERT_DASHBOARD_FUEL_LEVEL1_2 = "Fleet Monitoring-Alert Dashboard"
        const val KEY_ALERT_DASHBOARD_FUEL_LEVEL3 = "Fuel Alerts"

        const val KEY_ALERT_DASHBOARD_GEOFENCE_MID = "709030"
        const val KEY_ALERT_DASHBOARD_GEOFENCE_LEVEL1_2 = "Fleet Monitoring-Alert Dashboard"
        const val KEY_ALERT_DASHBOARD_GEOFENCE_LEVEL3 = "Geo Fence Alerts"

        const val KEY_ALERT_DASHBOARD_PREDICTIVE_MID = "709040"
        const val KEY_ALERT_DASHBOARD_PREDICTIVE_LEVEL1_2 = "Fleet Monitoring-Alert Dashboard"
        const val KEY_ALERT_DASHBOARD_PREDICTIVE_LEVEL3 = "Predictive Uptime Alerts"

        /**
         * This LEVEL1_2 contains no hyphen and is identical to its LEVEL3, so unlike the other
         * LEVEL1_2 values it is a single part.
         */
        const val KEY_PERFORMANCE_COMPARISON_MID = "704010"
        const val KEY_PERFORMANCE_COMPARISON_LEVEL1_2 = "Performance Comparison"
        const val KEY_PERFORMANCE_COMPARISON_LEVEL3 = "Performance Comparison"
        
        /**
         * EOS and Workshop share "Aftermarket-Fleet Uptime" with the _HOME group; their ids 402070
         * and 402060 are declared in reverse order.
         */
        const val KEY_UPTIME_EOS_MID = "402070"
        const val KEY_UPTIME_EOS_LEVEL1_2 = "Aftermarket-Fleet Uptime"
        const val KEY_UPTIME_EOS_LEVEL3 = "EOS Service Performance"

        const val KEY_UPTIME_WORKSHOP_MID = "402060"
        const val KEY_UPTIME_WORKSHOP_LEVEL1_2 = "Aftermarket-Fleet Uptime"
        const val KEY_UPTIME_WORKSHOP_LEVEL3 = "Workshop Repair Performance"

    }
}
