/*
 * Keeps fixed label strings as constants in an interface's companion object. Every LP_ entry
 * begins with "Bell Icon - ", while the UM_ entries are bare phrases.
 */
package `in`.here.volvo.android.ui_ux

interface EventModal {

    companion object {
        //landing page bell
        const val LP_Bell_Icon_All = "Bell Icon - All"
        const val LP_Bell_Icon_Predictive_Uptime = "Bell Icon - Predictive Uptime"

        const val LP_Bell_Icon_Reminder = "Bell Icon - Reminder"
        const val LP_Bell_Icon_Services = "Bell Icon - Services"
        const val LP_Bell_Icon_Payment = "Bell Icon - Payment"

        const val LP_Bell_Icon_Breakdown = "Bell Icon - Breakdown"
        const val LP_Bell_Icon_Renewals = "Bell Icon - Renewals"
        const val LP_Bell_Icon_Eicher_Live = "Bell Icon - Eicher Live"







        /**
         * UM_Action_Planning and UM_Predictive_Uptime hold the same string, so a received
         * "Predictive Uptime" cannot tell them apart.
         */
        const val UM_Action_Planning = "Predictive Uptime"
        /**
         * This is the same text as EventDescription.M_UPCOMING_SERVICES.
         */
        const val UM_My_Upcoming_Services = "My Upcoming Services"
        const val UM_Workshop_Repair = "Workshop Repair"
        const val UM_Dealer_Service = "Dealer Service"
        const val UM_Predictive_Uptime = "Predictive Uptime"
        /**
         * Despite the shared wording, this differs from UM_Action_Planning: it reads "View Action
         * Planning".
         */
        const val UM_View_Action_Planning = "View Action Planning"
        const val UM_Training_and_Productivity = "Training and Productivity"
        const val UM_Engagement = "Engagement"
        const val UM_Active_Stop_Now_Case = "Active Stop Now Case"
        const val UM_Active_DIY_Case = "Active DIY Case"
        const val UM_Need_Attention = "Need Attention"
        const val UM_Schedule_Service = "Schedule Service"
        const val UM_Commercial = "Commercial"
        const val UM_EOS = "EOS"
        const val UM_Report_Breakdown = "Report Breakdown"

    }
}
