/*
 * Collects the string keys, endpoint paths, full URLs and process-wide mutable flags that the rest
 * of the app reads as MyConstants.NAME, all held in one companion object. Bare paths such as
 * "user/login" become addresses only once a caller joins them to a base URL. Values built from
 * SECURED_BASE_URL or My_BASE_URL are already complete URLs and are used as given. The var members
 * are shared global state: the last writer's value is what every reader sees, and they return to
 * their declared defaults only in a new process. The JvmName functions and getters at the end give
 * Java callers fixed method names for some of these members.
 */
package `in`.here.volvo.android.utils

import `in`.here.volvo.android.apimodel.BreakDownModel
import `in`.here.volvo.android.model.ResponseProductCatSubcat

/**
 * The interface holds only its companion object, so every member is reached as MyConstants.NAME. A
 * const member is a compile-time constant, and its literal is copied into each use site. A plain
 * val or var is a real property, read through the companion when the code runs.
 */
interface MyConstants {
    /**
     * Companion properties are initialized top to bottom the first time the companion is touched.
     * Any non-const value built from My_BASE_URL must therefore stay declared below it. Const
     * values are fixed at compile time and have no such ordering need.
     */
    companion object {
        /**
         * Bare paths like this one have no host and no leading slash. Joining one to a base that
         * ends in '/' gives exactly one separator; for example, NON_SECURED_BASE_URL + SINUP puts
         * user/signup directly after cepauthmgr/.
         */
        const val SINUP ="user/signup"
        /**
         * SPLASH_TIME is an Int, while BACK_PRESS_TIME_INTERVAL is a Long literal. The Long one
         * can be added to or compared with Long values without conversion; this one needs toLong()
         * first.
         */
        const val SPLASH_TIME =3000
        const val BACK_PRESS_TIME_INTERVAL = 2000L
        /**
         * Short lower-case values like this are lookup keys, not paths. Renaming the text of a key
         * leaves any value already stored under the old text unreachable.
         */
        const val TOKEN= "token"
        const val BELLICONSMAP = "BELLICONSMAP"
        const val EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"


        /////////////////////////API/////////////////////////////////

        const val SECRET_KEY ="YOUR_SECRET_KEY"
        /**
         * FLEET_BASE_URL, SECURED_BASE_URL, My_BASE_URL and LIVE_CLUSTER_BASE_URL all hold the
         * same text, ending in secure/. A bare path appended to any of them gives the same URL.
         */
        const val FLEET_BASE_URL ="https://www.fleetportal.example/cepauthmgr/secure/"
        /**
         * Because this is const, other const values can be built from it by template or by +, as
         * GET_CHARGE_EV_* and API_UPDATE_CUST_LOG are, and the joined URL is fixed at compile
         * time.
         */
        const val SECURED_BASE_URL ="https://www.fleetportal.example/cepauthmgr/secure/"
        /**
         * This is a plain val, not const, so everything built from it must also be a plain val.
         * Each such value is joined when the companion initializes, not at compile time.
         */
        val My_BASE_URL = "https://www.fleetportal.example/cepauthmgr/secure/"
        /**
         * The trailing slash means whatever a caller appends becomes a further path segment, not
         * part of the last one.
         */
        const val LIVE_CLUSTER =  "fleet/live/cluster/tracking/"
        const val LIVECLUSTER_INSERV_BREAKDOWN_STATUS = "service/getLiveClusterDetailsByChassisNo"
        const val LIVE_CLUSTER_BASE_URL ="https://www.fleetportal.example/cepauthmgr/secure/"
        /**
         * It lacks the secure/ segment that the other bases end with. The same bare path joined
         * here and joined to SECURED_BASE_URL gives two different URLs.
         */
        const val NON_SECURED_BASE_URL ="https://www.fleetportal.example/cepauthmgr/"
        /**
         * This uses the wss scheme, so it is opened as an encrypted WebSocket connection rather
         * than sent as an HTTPS request like the other bases.
         */
        const val WSS_URL ="wss://www.fleetportal.example/"
        const val API_Chart ="fleet/time/series/chart"
        /**
         * The alert/bell paths from here down cover dashboard data, counts, consent, listing and
         * clearing. DELETE_SELECTED_BELLALERT and DELETE_All_BELLALERT differ only in their last
         * segment.
         */
        const val ALERT_DASHBOARD_DATA ="alert/dashboard/alertLog"
        const val UPDATE_BELLALERT ="alert/bell/updateLatestBellCount"
        const val GET_BELL_COUNT_FOR_CAT ="alert/bell/getLatestAlertCount"
        const val GET_BELL_COUNT_BADGES = "alert/bell/getBellCount"
        const val GET_BELLALERT_CONSENT ="alert/bell/consent"
        const val GET_BELLALERT ="alert/bell/getAlerts"
        const val DELETE_SELECTED_BELLALERT ="alert/bell/clearAlertsById"
        const val DELETE_All_BELLALERT ="alert/bell/clearAlert"

        /**
         * API_Chart_Partner and API_Chart_List_Partner pair with API_Chart and API_Chart_List
         * under partner-specific routes. Nothing here derives one from the other; each caller
         * names the one it wants.
         */
        const val API_Chart_Partner ="fleet/partner/fuel/graph"
        const val API_Chart_List ="eletl/time/series/chart"
        const val API_GET_STOPPAGE_IDLING_DATA ="fleet/incident"
        const val ROUTE_PLAY_BACK_API ="fleet/routeplayback"
        const val API_Level ="def/level"
        const val VERTICAL ="VERTICAL"
        const val API_Chart_List_Partner ="eletl/partner/fuel/time/series/chart"
        const val API_FOR_CO2_SAVINGS ="fleetdashboard/getGreenSaving"
        /**
         * This is already an absolute URL, and it sits outside the secure/ segment. Joining it to
         * a base URL would produce a string with two hosts, so it is used exactly as written.
         */
        const val UPLOAD_IMAGE_LOGIN_S3 ="https://www.fleetportal.example/cepauthmgr/user/raiseRequest/saveDocumentToS3"

        const val UPDATE_ALERT_COUNT = "alert/updatePersonAlertCount"
        const val GET_ALERT_COUNT = "alert/getPersonAlertCount"
        const val FINDVEHICLEDETAILBYCHASSIS ="workflow-services/vehicleDetails"
        const val FINDVEHICLELISTBYPHONE ="workflow-services/customerVehicleList"
        const val ADVANCE_SEARCH_CUSTOMER ="workflow-services/customerDetailsForKam"
        const val GETFILTERFORNAME = "workflow-services/getFilterForName"
        const val DUMMY_VEH_CHECK = "workflow-services/myeicher/addVehicle"
        /**
         * This is a template on SECURED_BASE_URL, so it is already a full URL, and adding a base
         * again would repeat the host.
         */
        val PERFORMANCE_VEHICLE_DATA ="${SECURED_BASE_URL}eletl/performance/compare/report"
        const val AMC_RENEWAL_ALERT ="vehicle/amcRenewalAlert"
        const val AMC_REMINDER_COUNT ="amcremindercount"
        const val API_GET_VEHICLE_MAPPED_PROMISE_POINTS ="cmshandlear/getEicherPromiseListDetails"
        const val API_GET_AVAILABLE_PROMISE_POINTS ="cmshandlear/getEicherPromiseViewDetails"
        const val API_GET_CUSTOMER_ID_LIST ="cmshandlear/getCustomerChildList"
        const val API_GET_FLEET_UPTIME_DASHBOARD_LIST ="service/fleetUptimeOverViewCard"
        const val API_GET_WORKSHOP_DETAIL_LISTDATA ="service/workshopRepairDetailViewList"
        const val API_GET_EOS_DETAIL_LISTDATA ="service/eosPerformanceDetailViewList"
        /**
         * MY_RENEWALS_AND_DOCUMENTREMINDERS and UPCOMING_ACTION hold the same path. Editing one of
         * them does not move the other.
         */
        const val MY_RENEWALS_AND_DOCUMENTREMINDERS ="dashboard/alertCount"
        const val UPCOMING_ACTION = "dashboard/alertCount"
        const val MY_DOCUMENT_REMAINDER ="dashboard/getDocumentDetails"

        /**
         * Each value in this group is My_BASE_URL followed by its route, joined when the companion
         * initializes. They are passed as complete URLs, not appended to a base.
         */
        val UPDATE_EMAIL_SCHEDULE_REPORTS = "${My_BASE_URL}fleetdashboard/updateFleetMonitoringReport"
        val DELETE_EMAIL_SCHEDULE_REPORTS ="${My_BASE_URL}fleetdashboard/removeScheduledReport"

        val GET_TELEMATICS_REPORTS ="${My_BASE_URL}eletl/telematics/report"
        /**
         * This gives the same full URL as VEHICLE_SUMMERY_REPORTS further down.
         */
        val TELEMATICS_SUMMERY_REPORTS ="${My_BASE_URL}reports/reports"
        val EMAIL_SCHEDULE_REPORTS ="${My_BASE_URL}fleetdashboard/getScheduledReports"
        val SEND_EMAIL_SCHEDULE_REPORTS ="${My_BASE_URL}fleetdashboard/saveFleetReport"
        val REPORTS_EMAIL_RECIPIENTS ="${My_BASE_URL}fleetdashboard/updateRecipients"

        const val UPDATE_VEHICLE_REG_NUMBER ="vehicle/updateVehicleRegistationNo"
        /**
         * ENDPOINT_UPDATE_VEHICLE_IMAGE is the absolute form of API_UPDATE_VEHICLE_IMAGE, which
         * holds the bare path vehicle/updateVehicleImage.
         */
        val ENDPOINT_UPDATE_VEHICLE_IMAGE ="${My_BASE_URL}vehicle/updateVehicleImage"
        val ENDPOINT_TESTIMONIALS ="${My_BASE_URL}cmshandlear/getTestimonialDetails"

        /**
         * EICHER_LIVE_CONSENT and USER_ALERT_EICHER_LIVE_CONSENT hold the same path, so both names
         * reach one route.
         */
        const val EICHER_LIVE_CONSENT = "vehicle/getConsentVehicleList"
        const val GIVE_EICHER_LIVE_CONSENT = "vehicle/addEicherLiveCustomerConsent"
        const val EICHER_LIVE_CONSENT_DESC = "vehicle/getAgreementDetails"
        const val EICHERLIVESUBSCRIPTION = "vehicle/telematicSubscription"

        /**
         * This pair follows the shape of API_Chart and API_Chart_List, with an adblue segment in
         * place of the general chart route.
         */
        const val API_Chart_AdBlue ="fleet/adblue/graph"
        const val API_Chart_List_ADBLUE ="eletl/adblue/time/series/chart"


        /**
         * ENDPOINT_DRIVER_TRAINIG_PS and ENDPOINT_ENROLL are both My_BASE_URL plus
         * workflow-services/saveWorkFlow. That is the same route that SAVESERVICEREQUEST,
         * SALES_ENQUIRY_FORM_SUBMISSION and REQUESTEDITPRODUCTIVITY hold as a bare path.
         */
        val ENDPOINT_DRIVER_TRAINIG_PS ="${My_BASE_URL}workflow-services/saveWorkFlow"
        val ENDPOINT_ENROLL ="${My_BASE_URL}workflow-services/saveWorkFlow"
        const val ADDMULTIPLEVEHICLE ="workflow-services/addVehicle"
        const val VERIFYQUESTION =  "workflow-services/addVehicleValidationOptions"
        const val REMOVEMULTIPLEVEHICLE =  "workflow-services/removeVehicle"
        const val VEHICLEONBORDORNOT =  "workflow-services/onboardedStatus"
        /**
         * These generate and validate OTP paths sit under workflow-services/. The user/ OTP routes
         * GENERATEOTP, GENERATEAUTHOTP and VALIDATE_OTP further down are separate paths.
         */
        const val GENERATEAREMOVEOTP =  "workflow-services/generateOtp"
        const val VALIDATEAREMOVEOTP =  "workflow-services/validateOtp"
        /**
         * This is built with + instead of a template, and it equals SECURED_BASE_URL +
         * GETUSERPROFILE.
         */
        val ENDPOINT_GET_PROFILE =SECURED_BASE_URL+"user/getProfileDetails"
        /**
         * TICKETDETAILAPI and GETSERVICEREQUESTDETAIL hold the same path.
         * EICHERSURESERVICEREQUESDETAILS is that path already joined to My_BASE_URL.
         */
        const val TICKETDETAILAPI= "workflow-services/serviceRequestDetails"
        const val UPDATETICKETLAPI= "workflow-services/updateServiceRequest"
        const val SAVESERVICEREQUEST= "workflow-services/saveWorkFlow"
        const val GETSERVICEREQUESTNEWSERVICE= "workflow-services/getServiceRequest"
        const val GETSERVICEREQUESTNEW= "workflow-services/serviceRequest"
        const val GETSERVICEREQUESTSALES= "reminder/getComplaintsByStatus"
        const val GETSERVICEREQUESTSALESDETAIL= "reminder/getComplaintByComplaintId"
        const val GETSERVICEREQUESTDETAIL= "workflow-services/serviceRequestDetails"
        const val GETSERVICEREQUESTNEWMYEICHER= "workflow-services/getMyEicheIssues"
        /**
         * This is an absolute base on its own host and port, separate from the portal bases above.
         * It ends with '/' so a bare segment can be appended directly.
         */
        const val PARTQUERY= "https://203.0.113.10:55053/partsQuerySevice/"
        const val SAVE_EICHER_ISSUE_FLOW= "workflow-services/saveMyEicheIssues"

        /**
         * SAVE_WORKS_FLOW is the bare form of EICHERSURESERVICEREQUESTADD, which prefixes
         * My_BASE_URL to the same route.
         */
        const val SAVE_WORKS_FLOW= "workflow-services/saveServiceRequest"
        const val RAISE_REQUESTAPI= "workflow-services/raiseRequest"
        /**
         * APPCODE_DEATAIL_HELP_AND_SUPPORT, SUB_APPCODE_DEATAIL_HELP_AND_SUPPORT, GETVEHICLETYPES
         * and API_GET_SEGMENT_LIST all hold service/getAppCodeDetails, so one route serves all
         * four names.
         */
        const val APPCODE_DEATAIL_HELP_AND_SUPPORT = "service/getAppCodeDetails"
        const val SUB_APPCODE_DEATAIL_HELP_AND_SUPPORT = "service/getAppCodeDetails"
        const val CUSTOMER_DEATAIL_HELP_AND_SUPPORT = "workflow-services/customerDetails"
        const val SALES_ENQUIRY_FORM_SUBMISSION = "workflow-services/saveWorkFlow"
        const val REQUESTEDITPRODUCTIVITY = "workflow-services/saveWorkFlow"
        const val LOGIN =  "user/login"
        const val GETASSIGNVEHICLELIST =  "vehicle/getAssignedVehicleList"
        const val LOGINWITHOTP =  "user/authenticateByOtp"
        const val GETVEHICLES =  "vehicle/getVehicleList"
        const val GETVEHICLECOMPLAINTLIST =  "reminder/getComplaintByChassis"
        const val USEREMAIL = "useremail"
        /**
         * These five are const even though they use templates, which works because
         * SECURED_BASE_URL is itself const. The compiler joins the strings, and the full URL is
         * copied into each use site.
         */
        const val GET_CHARGE_EV_CHARGING_GRAPH_DATA ="${MyConstants.SECURED_BASE_URL}fleetdashboard/getChargingGraphDetail"
        const val GET_CHARGE_EV_GRAPH_DATA ="${MyConstants.SECURED_BASE_URL}fleet/getChargingGraphData"
        const val GET_CHARGE_PLUGIN_LIST_DATA ="${MyConstants.SECURED_BASE_URL}fleetdashboard/getChargingDetail"
        const val GET_CHARGE_SUMMARY_LIST_DATA ="${MyConstants.SECURED_BASE_URL}fleetdashboard/getChargeSummary"
        const val GET_CHARGE_EV_INSIGHT_LIST_DATA ="${MyConstants.SECURED_BASE_URL}fleetdashboard/charge/insights"
        const val API_GET_OPEN_JOB_CARD_BY_CHASSIS ="service/getOpenJobCardHeaderByChassisNo"
        const val API_GET_LOCATION_BY_CHASIS_NO = "fleet/getShareLocationByChassisNo"
        const val API_GET_ALERT_BY_CHASSIS ="vehicle/alert"
        const val API_TO_GETMBOOSTERDATA_TRACK ="fleet/vehicle/mbooster/past24Hrs/"
        const val ENDPOINT_FLEETINSIGHT_DASHBOARD ="eletl/fleet/insights"
        const val TODAYPERFORMANCE_FUELEVENT_FLEET_INSIGHT = "eletl/fleet/dashboard/insights"
        const val ENDPOINT_MOST_VIEWED_DETAILS ="cmshandlear/getMostViewedDetails"
        const val ENDPOINT_SEND_EMAIL ="cmshandlear/sendEmail"
        const val INTERESTED_EMAIL_ADRESS = "enquiries@fleetportal.example"
        /**
         * The \n escapes put line breaks inside the HTML, and the customer and product details are
         * fixed in the literal. There are no placeholder markers, so any per-customer text must be
         * built by the caller rather than filled in here.
         */
        const val INTERESTED_EMAIL_BODY = "<html>\n            <body>\n            <p>Dear Team,</p>\n            <p>Customer <strong>SAMPLE LOGISTICS PRIVATE LIMITED</strong> has enquired for <strong>Vehicle Immobilizer</strong> from <strong>Acme</strong>.</p>\n            <p>You can contact the customer as per the details provided below to close enquiry.</p>\n            <ul>\n            <li> Customer Name : SAMPLE LOGISTICS PRIVATE LIMITED</li>\n            <li> Customer Phone Number : +910000000000</li>\n            </ul>\n            </body>\n            </html>"
        const val INTERESTED_EMAIL_SUBJECT = "Service MarketPlace : Service request"
        const val ENDPOINT_SERVICE_COUPON_DETAILS ="service/getServiceCoupanDetails"
        const val GET_CUSTOMER_DETAILS ="payment/customerDetails"
        const val GET_TOTAL_PRICE ="payment/paymentAmountCal"
        const val GET_OFFLINE_PAYMENT ="payment/offlinePayment"
        const val GET_OFFLINE_SUBSCRIPTION_REQUEST ="payment/offlineSubscription"
        const val GET_PAYMENT_REQUEST ="payment/generatePaymentLink"
        const val GET_PAYMENT_CONFIRMATION_REQUEST ="payment/paymentConfirmation"
        /**
         * DOWNLOAD_INVOICE and DOWNLOAD_INVOICE_EICHER_LIVE end with '/', so an appended
         * identifier becomes the last segment. For example, DOWNLOAD_INVOICE + "INV1" gives
         * service/downloadAmcInvoice/INV1.
         */
        const val DOWNLOAD_INVOICE ="service/downloadAmcInvoice/"
        const val DOWNLOAD_INVOICE_EICHER_LIVE ="payment/downloadPaymentInvoice/"
        const val GET_Refresh_PAYMENT ="ccavpaymentgateway/refresh/paymentstatus"
        const val GET_CHART_NUMBER ="service/getJobCardListBySearchValue"
        const val GET_INVOICE_NUMBER ="service/getInvoiceListBySearchValue"
        const val GET_PART_DESCRIPTION ="service/getPartListBySearchValue"
        const val JOBCARDHEADER ="service/getClosedJobCardHeader"
        const val JOBCARDLINEITEM ="service/getClosedJobCardLineItem"
        /**
         * These productivity URLs are absolute, built on My_BASE_URL. ENDPOINT_FLEET_SCORE_DETAILS
         * carries the same route as the bare DRIVER_DASHBOARD_PRODUCTIVITY_DETAILS.
         */
        val ENDPOINT_PROD_SCORE_DETAILS ="${My_BASE_URL}productivity/productivityScoreDetails"
        val ENDPOINT_FLEET_SCORE_DETAILS ="${My_BASE_URL}productivity/getProductivityDetails"
        val ENDPOINT_PILOT_SCORE_DETAILS ="${My_BASE_URL}productivity/pilotVehicleDetails"
        val ENDPOINT_PERF_EXC_OVERALL ="${My_BASE_URL}productivity/overAllFleetScore"
        /**
         * This is the absolute form of the bare SEGMENT_DESCRIPTION path.
         */
        val ENDPOINT_SEGMENT_DESCRIPTION ="${My_BASE_URL}dashboard/segmentDescription"
        const val ENDPOINT_REMOVE_DOC ="user/deleteDocument"
        const val ENDPOINT_DEACTIVATE_USER = "user/deactivateUser"
        val ENDPOINT_ALL =SECURED_BASE_URL+"alert/all"
        val ENDPOINT_DRIVER_FOCUS_AREA ="${My_BASE_URL}productivity/focusAreaDetails"
        val ENDPOINT_MAINTAINANCE_ALERT_DETAIL ="${SECURED_BASE_URL}cmshandlear/getMaintenanceAlerts"
        /**
         * The query string is part of the value, so a request always asks for page 0 with a limit
         * of 100. Any extra parameter must be appended with '&', not '?'. For example, adding
         * "&x=1" gives …?pageNo=0&limit=100&x=1.
         */
        val ENDPOINT_CLUSTER =SECURED_BASE_URL+"admin/api/v1/fleet-polocy-operation?pageNo=0&limit=100"
        val ENDPOINT_ALERT_EXCLUDE_ALL =SECURED_BASE_URL+"alert/alertsByType"
        val ENDPOINT_ALERT_DEL =SECURED_BASE_URL+"notification/updateAlertReadStatus"
        /**
         * ENDPOINT_ADD_DOCUMENT is My_BASE_URL plus the path that ADDDOCUMENT holds bare.
         */
        val ENDPOINT_ADD_DOCUMENT ="${My_BASE_URL}user/person-document-operation"
        /**
         * ALERTAPI is the absolute form of vehicle/alert. API_GET_ALERT_BY_CHASSIS, COMMERCIALAMC
         * and COMMERCIAL_INSURANCE all hold that same path bare.
         */
        val ALERTAPI =  "${My_BASE_URL}vehicle/alert"
        val ENDPOINT_ALERT_SUB_TYPE ="${My_BASE_URL}alert/getAlertSubType"
        /**
         * ENDPOINT_Save_DOCUMENT is My_BASE_URL plus the path held in AddDocument_Key.
         */
        val ENDPOINT_Save_DOCUMENT ="${My_BASE_URL}user/saveDocumentToS3"
        val ENDPOINT_SAVE_SURVEY_QUES_ANS =SECURED_BASE_URL+"cmshandlear/loginSurvey"
        val ENDPOINT_GET_SURVEY_QUES_ANS ="${My_BASE_URL}cmshandlear/getQuestionAnswer"
        val ENDPOINT_GET_SURVEY_STATUS =SECURED_BASE_URL+"user/getSurveyStatus"

        /**
         * The four quick-link URLs are complete, built on My_BASE_URL when the companion
         * initializes.
         */
        val API_ENDPOINT_QUICK_LINK_CATEGORY ="${My_BASE_URL}dashboard/quickLinkCategory"
        val API_ENDPOINT_QUICK_LINK_SUB_CATEGORY ="${My_BASE_URL}dashboard/quickLinkSubCategory"
        val API_ENDPOINT_PERSONALISED_QUICK_LINK ="${My_BASE_URL}dashboard/getPersonlizedQuickLink"
        val API_ENDPOINT_SAVE_QUICK_LINKS ="${My_BASE_URL}dashboard/saveQuickLink"

        /**
         * This base already ends in cmshandlear/ and is on a different host from the other bases.
         * The knowledge-center paths below also begin with cmshandlear/, so joining one to this
         * base would repeat that segment, while joining it to SECURED_BASE_URL would not.
         */
        const val KNOWLEDGE_CENTER_BASE_URL_API ="https://staging.fleetportal.example/cepauthmgr/secure/cmshandlear/"
        const val KNOWLEDGE_CENTER_CHILD_API ="cmshandlear/knowledgeBaseDetails"
        const val KNOWLEDGE_CENTER_SUBCATEGORY_API ="cmshandlear/getSubcategory"
        const val KNOWLEDGE_CENTER_SEARCH_API ="cmshandlear/getknowledgeBaseBySearch"
        const val KNOWLEDGE_CENTER_CATEGORY_API ="cmshandlear/getCategoryMaster"
        const val KNOWLEDGE_BASE_BY_CATEGORY ="cmshandlear/getKnowledgeBaseByCategory"
        const val KNOWLEDGE_BASE_BY_SUB_CATEGORY ="cmshandlear/getKnowledgeSubCategory"
        const val KNOWLEDGE_BASE_BY_SUB_CATEGORY_EXPENDED ="cmshandlear/getKnowledgeBase"
        const val KNOWLEDGE_BASE_CATEGORY ="cmshandlear/getKnowledgeCategory"
        const val KNOWLEDGE_BASE_SEARCH ="cmshandlear/getKnowledgeBaseBySearchValue"
        const val USER_GUIDE_VIDEO_TUTORIAL_CAT ="cmshandlear/getUserCategory"
        const val USER_GUIDE_VIDEO_TUTORIAL ="cmshandlear/getUserGuide"
        const val MARKET_PLACE ="cmshandlear/getServiceSolutions"
        const val BOOKSERVICE ="service/save"
        const val DASHBOARD_PROMOTION ="cmshandlear/getPromotionalCardDetails"
        const val API_GET_FUEL_MNG_TAB ="eletl/fuel/theft/refill/or/drain"
        const val API_GET_ADBLUE_MNG_TAB ="eletl/adblue/refill"
        const val API_GET_ADBLUE_APPICABLE ="eletl/adblue/refill/applicable"
        const val API_GET_FUEL_SER_TAB ="eletl/advanced/partner/fuel/service"
        const val API_GET_HOTSPOTZONE_DROPDOWN ="vehicle/getFilterDropDownDetails"
        /**
         * API_UPDATE_CUST_LOG is the const full URL, and API_UPDATE_CUST_LOG_ is the bare path of
         * the same route. The trailing underscore is the only difference between the names, yet
         * one must be used as given and the other joined to a base.
         */
        const val API_UPDATE_CUST_LOG =SECURED_BASE_URL+"eletl/fuel/theft/customer/refill/update"
        const val API_UPDATE_CUST_LOG_ ="eletl/fuel/theft/customer/refill/update"
        const val API_GET_FUEL_FILL_DATA ="fleet/fuel/refill"
        const val ENDPOINT_OTHER_SERVICES_BY_PARTNER ="cmshandlear/v2/getOtherServiceByPartner"
        /**
         * This is an absolute URL, used as written.
         */
        const val API_GET_FUEL_MNG_TnC ="https://www.fleetportal.example/cepauthmgr/secure/fleet/terms/and/conditions"
        /**
         * It holds the same path as BREAKDOWNSTATUS.
         */
        const val API_GET_LIVE_UPTIME_BREAKDOWNSTATUS ="breakdown/getBreakDownStatus"
        const val API_GET_LIVE_UPTIME_TRACKER ="uptime/getFleetUptimeDetails"
        const val API_GET_SEGMENT_LIST ="service/getAppCodeDetails"
        /**
         * The trailing slash means a report identifier appended to it becomes its own path
         * segment. API_DOWNLOAD_INVOICE below follows the same pattern.
         */
        const val API_DOWNLOAD_REPORTS ="reports/downloadReport/"
        const val GET_DOWNLOADFLEETREPORT = "reports/monthlyReport"
        const val GET_DOWNLOADVEHICLEREPORT = "reports/vehicleReport"
        const val GET_LIST_FOR_MONTH = "reports/getMonthsList"
        const val API_DOWNLOAD_INVOICE ="service/downloadServiceInvoiceMobile/"
        const val API_TO_GET_AMC_UTILIZATION_DATA ="uptime/fleetUtilization"
        const val API_TO_GET_ALL_ALERT_BY_CHASIS ="alert/getAllAlertByChassis"
        const val API_UPDATE_VEHICLE_IMAGE ="vehicle/updateVehicleImage"
        const val DRIVER_DASHBOARD_DETAILS = "dashboard/getDriverDashboardDetail"
        const val DRIVER_DASHBOARD_PRODUCTIVITY_DETAILS = "productivity/getProductivityDetails"
        const val VEHICLE_DRIVER_INSIGHT_DETAILS = "productivity/vehicleDriverInsightDetails"
        const val CANCEL_BOOK_DROPDOWN ="service/getServiceLevelCode"
        const val CANCEL_BOOKING_API ="service/cancel"
        const val CBOP_DASHBOARD_CARD_DETAIL ="service/dashboardCardDetails"
        const val MY_BOOKING_SERVICE ="service/getServiceBookingList"
        const val MY_BOOKING_SERVICE_DELETE ="service/deleteServiceBooking"

        const val ENDPOINT_SERVICE_COUPON_SCRATACH ="service/scratchCoupon"
        const val ENDPOINT_SERVICE_COUPONS ="service/getServiceCoupon"
        const val ENDPOINT_SERVICE_OFFERING ="cmshandlear/getServiceOffering"
        const val ENDPOINT_SERVICE_SOLUTION ="cmshandlear/v2/serviceSolution"
        const val ENDPOINT_GET_SERVICE_SOLUTIONS ="cmshandlear/getServiceSolutions"
        const val ENDPOINT_SERVICE_PROVIDERS ="cmshandlear/getServiceProvider"
        const val ENDPOINT_GET_MOST_VIEWED_SERVICE_OFFERINGS ="cmshandlear/getMostViewedServiceOffering"
        const val ENDPOINT_SEARCH_SERVICE_OFFERING_BY_TITLE ="cmshandlear/searchServiceOfferingByTitle"
        const val ENDPOINT_SEARCH_SERVICE_SOLUTION = "cmshandlear/searchServiceSolution"
        const val ENDPOINT_GET_CATALOGUE_FILTERS = "cmshandlear/getServiceSolutionByCategory"
        const val ENDPOINT_SAVE_MOST_VIEWED_SERVICE_OFFERING = "cmshandlear/saveMostViewedServiceOffering"
        const val ENDPOINT_SAVE_MOST_VIEWED_DETAILS = "cmshandlear/saveMostViewedDetails"

        const val SUBSCRIPTION_COUNT_API = "subscription-management/vehicle/subscription"
        const val SUBCRIPTION_MNGMT_DROPDOWN_API = "subscription-management/vehicle/dropdown/list"

        /**
         * This is a key, not a path. Values without a '/' in this stretch mostly name stored or
         * passed values rather than routes.
         */
        const val CHASIS_NO ="chasisNo"
        const val CHANGELANGUAGE ="user/updatePreferLanguage"
        const val UPDATEMOBILENUMBER ="workflow-services/updateMobileNo"
        const val UPDATEEMAILMOB = "user/updateMobileAndEmailId"
        const val UPDATEPASSWORD = "user/updatepassword"
        const val SEARCH_VEHICLE_AND_SERVICES ="vehicle/searchRegAndChassis"
        /**
         * The value ends in '?', so the caller appends the query directly as name=value pairs
         * joined by '&'. For example, appending "a=1&b=2" gives
         * fleet/vehicle/track/lite/add?a=1&b=2.
         */
        const val GET_FLEET_LIST_LITE ="fleet/vehicle/track/lite/add?"
        const val GET_FLEET_SEARCY_BY_GROUP ="fleet/searchVehicleData"
        const val GET_FLEET_SEARCY_BY_GROUP_WITH_ADD ="fleet/searchVehicleData/withadd"
        const val GET_FLEET_BY_LAT_LONG ="fleet/search/location/area/name"
        const val GET_FLEET_BY_LAT_LONG_ADD ="fleet/search/location/area/name/add"
        /**
         * GET_FLEET_CURRENT_ODOMETER_READING, GET_FLEET_DETAIL and GET_DEF_LEVEL end with '/', so
         * an appended identifier becomes the last segment.
         */
        const val GET_FLEET_CURRENT_ODOMETER_READING = "fleet/vehicle/historical/odometer/trace/"
        const val GET_FLEET_DETAIL = "fleet/vehicle/details/"
        /**
         * The group and subgroup routes share the admin/api/v1 prefix with ENDPOINT_CLUSTER, which
         * adds the base and a query string.
         */
        const val GET_FLEET_GROUPS = "admin/api/v1/group-operation"
        const val GET_FLEET_SUB_GROUPS = "admin/api/v1/subgroup-operation"
        const val GET_FLEET_MANAGER = "vehicle/getManagerList"
        const val GET_FLEET_TRACE_BY_DURATION = "fleet/vehicle/trace"
        const val GET_FLEET_TRACE_BY_ODOMETER = "fleet/vehicle/odometer/trace"
        const val GET_WORSHOP_REPAIR_DETAIL ="service/workshopRepair"
        const val GET_DEF_LEVEL ="fleet/vehicle/historical/def/level/"
        const val GET_EOS_PERFORMANCE_DETAIL ="service/eosPerformanceDetails"
        const val GET_FERT_ID ="product/getFertCode"
        const val LOGOUT =  "user/logout"
        const val VECHICLE_ID =  "vechicleId"
        const val CUSTOMERNAME =  "customerName"
        const val CUSTOMERID =  "custId"
        /**
         * CUSTOMERID and CUSTOMERID2 are different keys, so values stored under them do not
         * overwrite each other.
         */
        const val CUSTOMERID2 = "custId2"
        /**
         * CUSTEICHERID further down holds this same text, so both names read and write one stored
         * entry.
         */
        const val EICHERID = "eicherId"
        const val MOBILE =  "mobile"
        const val PERSONID =  "personId"
        /**
         * This has the same text as PERSONID, so both names address a single entry, and a write
         * through either replaces what the other reads.
         */
        const val PERSONIDFORCASEDEATIL =  "personId"
        const val VECV_CUSTOMER_TYPE = "VECV_CUSTOMER_TYPE"
        const val CUSTOMERNAMEDETAIL =  "customername"
        const val CUSTOMERMOBILE =  "custmobile"
        const val FNAME =  "firstname"
        const val LNAME =  "lastname"
        const val EMAILDETAIL =  "emaildetail"
        const val CONTACTNUDEATIL =  "contactdetail"
        const val USERDOB =  "userdob"
        const val USERANNIDOB =  "useranni"
        const val USERGENDER =  "gender"
        const val USERPROFILE =  "profile"
        const val USERADDRESS =  "useradd"
        const val ADDRESSDETAIL = "addressdetail"
        const val CITYDETAIL =  "citydetail"
        const val STATEDETAIL =  "statedetail"
        const val PERSONMOB =  "permob"
        const val ROLENAME =  "rolename"
        /**
         * CLICKEDONDETAILFUEL further down holds this same text, so both names share one entry.
         */
        const val CLICKEDONDETAIL =  "CLICKEDONDETAIL"
        const val REGINDETAIL =  "redetail"
        const val TICKER_STATUS = "dashboard/getTickerStatusDetails"
        const val SEGMENT_DESCRIPTION = "dashboard/segmentDescription"
        const val CUSTOMERENGAGEMENTSCORE =  "CUSTOMERENGAGEMENTSCORE"
        const val FLEETTRACKINGMAP =  "FLEETTRACKINGMAP"
        const val FLEETMONITOTINGMAP =  "FLEETMONITOTINGMAP"
        const val MANAGERNAME =  "managerName"
        const val MANAGERMOB =  "managerMobile"
        const val VEHICLEMETRIC =  "fleet/vehicle/metric"
        /**
         * These four keys are var, not val. Reassigning one changes the key that every later
         * reader uses, and any value stored under the old text is no longer found through the
         * name.
         */
        var CUSTELMOB =  "custelmob"
        var CUSTELEMAIL =  "custelemail"
        var CUSTMOB =  "custmob"
        var CUSTEMAIL =  "custemail"
        const val SERVICEALERTS =  "dashboard/getDashboardDetails"
        const val GETVEHICLESERVICEALERT =  "service/getServiceAlert"
        const val GETDASHBOARDVEHICLECOUNT =  "dashboard/getDashboardVehicleCount"
        /**
         * The key text differs from the name: NEED_REFRESHTAB stores under NEED_REFRESHED, and
         * NEED_REFRESHTABVEHICLE under NEED_REPRESENTABLE. Code or saved data that uses the
         * literal strings must match these values.
         */
        const val NEED_REFRESHTAB =  "NEED_REFRESHED"
        const val NEED_REFRESHTABVEHICLE =  "NEED_REPRESENTABLE"
        const val SEARCHVEHICLE =  "vehicle/searchVehicleDetails"
        const val SEARCHELUSER =  "user/searchElUser"
        const val DEALER_VECV_LOGIN =  "user/validateUser"
        const val UPDATEUSERPROFILE =  "user/updatePersonDetails"
        const val VEHICLEUSAGETRACKER =  "user/saveUsageReport"
        const val GETSTATES =  "networklocator/getDealerState"
        const val GETCITY =  "networklocator/getCities"
        const val SENDOTP =  "user/sendOtp"
        const val API_GET_PLACES_ID ="networklocator/getPlaceId"
        const val API_GET_PLACES_LAT_LONG ="networklocator/getDealerLocator"

        /**
         * The user/ OTP, validation and signup routes form their own family, apart from the
         * workflow-services OTP paths above.
         */
        const val VALIDATE_OTP =  "user/validateotp"
        const val VALIDATEMOBILE =  "user/validateMobileNo"
        const val VALIDATEMOBILEFORSIGNUP =  "user/validateUserSignup"
        const val GENERATEOTP =  "user/generateotp"
        const val GENERATEAUTHOTP =  "user/generatAuthOtp"
        const val ADDUSER =  "user/adduser"
        const val ASSIGNVEHICLETOUSER =  "vehicle/assignVehicle"
        const val GETDEALERS =  "networklocator/dealerLocator"
        const val GETDEALERSBYNAMELOCATION =  "networklocator/getDealerByNameOrLocation"
        const val GETDEALERSLIST =  "networklocator/getDealer"
        const val GETFAQUERIES = "cmshandlear/faqDetails"
        /**
         * ADDNEWQUERY and GETALLQUERIES carry no prefix segment. Appending one to a base that ends
         * in '/', such as PARTQUERY, gives that base followed by saveQuery or partsQuery.
         */
        const val ADDNEWQUERY = "saveQuery"
        const val GETALLQUERIES = "partsQuery"
        const val CITY_AND_PINCODE_API ="networklocator/getCityList"
        const val USER_ALERT_EICHER_LIVE ="alert/eicherlive"
        /**
         * It holds the same path as EICHER_LIVE_CONSENT.
         */
        const val USER_ALERT_EICHER_LIVE_CONSENT = "vehicle/getConsentVehicleList"
        const val DIGITALSERVICEACTIVE = "DIGITALSERVICEACTIVE"
        /**
         * BREAKDOWNSTATUS repeats API_GET_LIVE_UPTIME_BREAKDOWNSTATUS.
         */
        const val BREAKDOWNREPORT =  "breakdown/save"
        const val BREAKDOWNVEHICLEDETAILS =  "uptime/getBreakDownVehicleDetails"
        const val BREAKDOWNSTATUS =  "breakdown/getBreakDownStatus"
        const val DIABLEQUICKACTION =  "user/disableQuickAction"
        const val GETWORKSHOPSHOWROOMS =  "networklocator/getdealerbycord"
        const val GETNEARBYDEALERS =  "networklocator/getDealerDetailsByLatAndLong"
        const val GETLASTVISITEDDEALERS =  "service/getLastServiceDetails"
        /**
         * It holds the same service/getAppCodeDetails path as the help-and-support and
         * segment-list names.
         */
        const val GETVEHICLETYPES =  "service/getAppCodeDetails"
        const val VIEWBOOKEDSERVICES =  "service/vehicleServiceBookingList"
        const val DEVICEID =  "deviceid"
        const val FIREBASETOKENSAVE =  "user/saveUserDeviceToken"
        const val CUSTOMER_NAME = "CUSTOMER_NAME"
        const val STATE_CUSTOMER = "STATE_CUSTOMER"
        const val CUSTOMER_TYPE = "CUSTOMER_TYPE"
        const val INTENT_DATA = "INTENT_DATA"
        const val GETMYSUBSCRIPTSMARTSOLUTION = "partner/vehicle/subscription"
        const val GETIMOBILIZEVEH = "partner/immobilizer/vehicleImmobilize"
        const val GETIMOBILIZEVEHICLESLIST = "partner/immobilizer/immobilizeVehicles"
        const val GETIMOBILIZECOUNT = "partner/immobilizer/device/vehicle/count"
        const val GETIMOBILIZEVEHICLESUMMRY = "partner/immobilizer/immobilizeVehicles/summary"
        /**
         * CONNECTED_VEHICLE_COUNT is a key. ALERT_CONNECTED_VEHICLES and GETIMOBILIZECOUNT hold
         * the same bare route that GET_FUEL_EV_STATUS holds as a full URL.
         */
        const val CONNECTED_VEHICLE_COUNT ="connected_vehicle_count"
        const val ALERT_CONNECTED_VEHICLES ="partner/immobilizer/device/vehicle/count"
        const val GET_FUEL_EV_STATUS="https://www.fleetportal.example/cepauthmgr/secure/partner/immobilizer/device/vehicle/count"
        const val CONNECTEDVEHICLEFORREMOVE ="dashboard/vehicleFilter"
        /**
         * GETMARKETPLACESERVICE repeats ENDPOINT_SEARCH_SERVICE_SOLUTION, and
         * GETMARKETPLACESERVICEPROVIDER repeats ENDPOINT_SERVICE_PROVIDERS.
         */
        const val GETMARKETPLACESERVICE ="cmshandlear/searchServiceSolution"
        const val GETMARKETPLACESERVICEPROVIDER ="cmshandlear/getServiceProvider"
        const val SERVICE_PROVIDE = "PROVIDER"
        const val SERVICE_OWNER = "OWNER"
        const val SERVICE_PROVIDEID = "PROVIDERID"
        const val SERVICE_CAT = "SERVICE_CAT"
        const val SERVICE_NAME = "SERVICE_NAME"
        const val EICHER_LIVE_COUNT ="eicherlivecount"
        const val INSURANCE_COUNT ="insurancecount"
        /**
         * COMMERCIALAMC and COMMERCIAL_INSURANCE are the same vehicle/alert path.
         */
        const val COMMERCIALAMC = "vehicle/alert"
        /**
         * It holds the same path as GET_Payment_AllPlans.
         */
        const val PLANS_GET_ENDPOINT ="payment/allPlans"
        const val COMMERCIAL_INSURANCE = "vehicle/alert"
        const val RENEWALCOUNT = "renewalcount"

        /////////////////////////////////////////Register complaint *//////////////////////////////////////////////////////////////////
        const val COMPLAINT_CAT_DIVISION = "reminder/getCategoryLanguageAndDevision"
        const val COMPLAINT_SUBCAT = "reminder/getSubCategory"
        /**
         * COMPLAINT_REGISTER and API_GET_Register_Complaint hold one path between them.
         */
        const val COMPLAINT_REGISTER = "reminder/registerComplaint"
        const val API_GET_Register_Complaint = "reminder/registerComplaint"
        const val COMPLAINT_LIST = "reminder/getComplaintList"
        const val COMPLAINT_STATUS = "reminder/getComplaintStatus"

        /**
         * SAVESOFTOFFERS and TELEMATICS_SOFTOFFER hold the same path.
         */
        const val SAVESOFTOFFERS = "reminder/saveSoftOffer"
        const val TELEMATICS_SOFTOFFER = "reminder/saveSoftOffer"
        const val PRODUCT_LIST = "product/getProductList"
        const val PRODUCT_DETAILS = "product/getProductDetail"
        const val SUBCAT_DETAILS ="product/getProductDetailList"
        const val PRODUCT_CAT_SUBCAT ="product/getAllCateAndSubcate"
        const val PRODUCT_DROPDOWNDATA = "product/getDropdownList"
        const val NEW_ON_MY_EICHER ="dashboard/getEvent"


        /**
         * These three lists are global and mutable in both reference and contents. After a
         * reassignment, a reader that kept the old reference still sees the old list, while
         * readers going through the name see the new one.
         */
        var produCatalogueCatList = ArrayList<ResponseProductCatSubcat.ResponseObject.CategoryData>()
        var produCatalogueSubCatList = ArrayList<ResponseProductCatSubcat.ResponseObject.SubcategoryData>()
        var listBreakdown=ArrayList<BreakDownModel>()
        val CUSTOMER_LOG_UDATE_REQUEST = 1039
        /**
         * These are plain vals, so each name is read through the companion's getter. Unlike const
         * keys, they are not copied into use sites.
         */
        val TYPE: String = "Type"
        val IS_SUBMITED: String = "IS_SUBMITED"
        val LATITUDE: String = "lat"
        val ISFAYFAIL: String = "fail"
        val LONGITUDE: String = "longi"
        val CURRENTADRESS:String="address"
        val ISKAM:String="isKam"
        val ENROLLSTATUS: String = "enroll"
        /**
         * This is the only const key in this group; the surrounding keys are plain vals or vars.
         */
        const val IS_LOGGED_IN: String = "isUserLogin"
        val VECV_SECRET_KEY: String = "YOUR_SECRET_KEY"
        val CITY: String = "city"
        val STATE: String = "state"
        /**
         * These keys are var, so reassigning one redirects every later lookup to a different
         * stored entry.
         */
        var IS_WALKTHROUGH_VISITED: String = "walkthrough"
        var IS_HOME_VISITED: String = "home_visited"
        /**
         * The three vehicle-change values are short fixed tokens. They are compared as given, and
         * the match is case-sensitive.
         */
        val ISVEHICLECHANGE="CHANGE"
        val ISVEHICLECHANGEREG="REG"
        val ISVEHICLECHANGECHASSIS="CHASSIS"
        const val FINAL_FILTERSELECTED = "FINAL_FILTERSELECTED"
        const val SELECTED_FILTER = "SELECTED_FILTER"
        const val SELECTEDREG = "SELECTEDREG"
        const val SELECTEDREGAPPLY = "SELECTEDREGAPPLY"

        const val MYORANIZATIONMAP = "MYORANIZATIONMAP"

        val CUSTOMER_LOG_VALUE = "0"
        /** The event (its "fuel_mng_data" extra) whose customer log CUSTOMER_LOG_VALUE holds. */
        const val CUSTOMER_LOG_EVENT = "CUSTOMER_LOG_EVENT"
        const val ISUPDATEDCUSTOMERLOG = "ISUPDATEDCUSTOMERLOG"
        const val ISANYVEHICLE_MOBBILZE_CHANGE = "ISANYVEHICLE_MOBBILZE_CHANGE"
        val FUELDATETOAPI = "fueldate"
        /**
         * This is the process-wide language setting. It starts as ENGLISH, and each reader sees
         * the last value written for the rest of the process.
         */
        var langkey = "ENGLISH"


        const val LANDINGPAGEMAP = "LANDINGPAGEMAP"
        const val MYSUBSCRIPTIONACTIVE = "MYSUBSCRIPTIONACTIVE"
        const val NEW_TOKEN="user/getAccessToken"
        const val GET_APP_VERSION = "user/getAppVersion"
        const val GET_PAST_24_HR_DETAIL = "fleet/vehicle/past24details/"
        /**
         * It has the same text as CLICKEDONDETAIL, so both keys share one entry.
         */
        const val CLICKEDONDETAILFUEL = "CLICKEDONDETAIL"
        const val DRIVERDETAILSBYCHASIS = "vehicle/getDriverDetailsByChassis"

        const val ECABINATE_API="cmshandlear/getDocumentPolicyDetails"
        const val GET_SERVICE_COUPAN="payment/subscription/coupon"
        const val GET_SUB_CATEGORY="payment/subscription/plan/subCategory"
        const val GET_Payment_AllPlans="payment/allPlans"
        /**
         * WARANTYELIGIBLEGENPAYMENTCONFIRMATION and WARANTYELIGIBLEGENPAYMENTSTATUS further down
         * hold the same path.
         */
        const val WARANTYACTIVE = "payment/warranty/status/details"
        const val WARANTYECANCELPROCESS = "payment/warranty/subscription/cancel/request"
        const val WARANTYELIGIBLE = "payment/warranty/eligible/vehicle/details"
        const val WARANTYELIGIBLEGENPAYMENT = "payment/warranty/create/payment"
        const val WARANTYELIGIBLEGENPAYMENTCONFIRMATION = "payment/warranty/payment/confirmation"
        const val WARANTYELIGIBLEGENPAYMENTSTATUS = "payment/warranty/payment/confirmation"
        /**
         * EICHERPARTSLOGIN and EICHERPARTS hold the same absolute URL.
         */
        const val EICHERPARTSLOGIN="https://spares.fleetportal.example"
        const val EICHERPARTS="https://spares.fleetportal.example"

        /**
         * These three are complete URLs, and GET_POI_CODES_LIST_DATA equals SECURED_BASE_URL plus
         * the shared service/getAppCodeDetails path.
         */
        const val GET_ENGUSER="https://www.fleetportal.example/cepauthmgr/secure/eletl/fleet/customer/engagement/score"
        const val GET_POI_CODES_LIST_DATA="https://www.fleetportal.example/cepauthmgr/secure/service/getAppCodeDetails"
        const val GET_POI_LIST_DATA="https://www.fleetportal.example/cepauthmgr/secure/networklocator/customer/poi/details"
        /**
         * These filter and toggle keys are var, so reassigning one changes which stored entry all
         * later reads use.
         */
        var FILTER_STATUS_AMC = "filterstatusamc"
        var FILTER_STATUS_EICHER = "filterstatuseicher"
        var FILTER_STATUS_EICHER_EXPIRED = "filterstatuseicherexpired"
        var TOGGLE_STATE_EICHER = "togglestateeicher"
        var FILTER_STATUS_INSURANCE = "filterstatusinsurance"
        /**
         * These shared counts start at 0 in each process and hold whatever was last assigned.
         */
        var ALERT_DASHBOARD_EV_VEH_COUNT = 0
        var ALERT_DASHBOARD_CNG_VEH_COUNT = 0
        var ALERT_DASHBOARD_CONNECTED_VEH_COUNT = 0
        const val TOTAL_VEHICLE_COUNT = "total_vehicle_count"
        val CONTACT_LIST = "contact_list"
        const val ADDDOCUMENT = "user/person-document-operation"
        /**
         * The alert-configuration URLs are complete, built on SECURED_BASE_URL when the companion
         * initializes.
         */
        val ENDPOINT_ALERT_KPI_LIST ="${SECURED_BASE_URL}alert/kpiList"
        val ENDPOINT_ALERT_CONFIG ="${SECURED_BASE_URL}alert/alertConfig"
        val ENDPOINT_ALERT_VEHICLE_LIST ="${SECURED_BASE_URL}alert/alertConfig/vehicleList"
        val SEND_ALERT_DRIVING_BEHAVIOUR ="${SECURED_BASE_URL}alert/subscribeDrivingBehaviorAlert"
        val SEND_ALERT_FUEL ="${SECURED_BASE_URL}alert/subscribeFuelAlert"
        val SEND_ALERT_PREDICTIVE_UPTIME ="${SECURED_BASE_URL}alert/subscribePredictiveUptimeAlert"
        val SEND_ALERT_GEO_FANCE ="${SECURED_BASE_URL}alert/subscribeGeoLocation"
        val SEND_ALERT_AFTER_MARKET ="${SECURED_BASE_URL}alert/subscribeAfterMarketAlert"
        val SEND_ALERT_PAYMENT ="${SECURED_BASE_URL}alert/subscribePaymentAlert"
        val REMOVE_ALERT_DATA ="${SECURED_BASE_URL}alert/removeAlertConfig"
        val UPDATE_ALERT_DATA ="${SECURED_BASE_URL}alert/updateAlertConfiguration"
        val UPDATE_ALERT_DATA_Immobilzer ="${SECURED_BASE_URL}alert/subscribeVehicleImmobilizerAlert"
        const val DELETEMANAGERS = "user/deletePerson"
        /**
         * GETUSERPROFILE is the bare form of ENDPOINT_GET_PROFILE.
         */
        const val GETUSERPROFILE = "user/getProfileDetails"
        const val GETINVITEDLIST = "user/getInvitedPerson"
        /**
         * GETMANGERLIST and GET_FLEET_MANAGER are different paths under vehicle/.
         */
        const val GETMANGERLIST = "vehicle/getFleetManager"
        const val RESENDINVITE = "user/resendInvite"
        val IS_LOADING_FIRST_TIME = "isLoadingFirstTime"
        val IS_VOICE_PACKAGE_INSTALLED = "isVoicePackageInstalled"

        /**
         * These keys are var, so reassignment changes the key for all later readers.
         */
        var ISVEHICLELISTEMPTY = "isVehicleListEmpty"
        var VEHICLE_CONNECTED_COUNT = "VEHICLE_CONNECTED_COUNT"
        /**
         * notiCount and countvehicle hold numbers as strings. Arithmetic must convert first: "0" +
         * 1 yields "01", while "0".toInt() + 1 yields 1.
         */
        var notiCount = "0"
        var countvehicle = "0"
        var CUSTEICHERID = "eicherId"
        val dealerlat = "dealerlat"
        val dealerlongi = "dealerlongi"
        var ASSIGNEDCHASSISNUMBER = "AssignedChassisNumber"
        var ASSIGNEDREGNUMBER = "AssignedRegNumber"
        var ASSIGNEDMODELNUMBER = "AssignedModelNumber"
        var BREAKDOWNREFNUMBER = "BreakdownReferenceNumber"
        /**
         * Each access flag starts false in a new process. A check on it reads as no access until
         * some code sets it to true.
         */
        var bookServiceAccess = false
        var fuelAccess = false

        var fuelMap = false
        var gettingStartAccess = false

        /**
         * The trailing slash means an appended identifier becomes its own segment.
         */
        const val CURRENT_VEH_LOC = "fleet/current/vehicle/location/"
        var FUELDURATION="FUELDURATION"
        /**
         * The {lat} and {longt} markers are plain text, not Kotlin templates, because no $ comes
         * before them. A caller must replace them; for example, replacing them with 12.9 and 77.6
         * gives at=12.9,77.6.
         */
        val GET_LOC_TO_ADDR="https://revgeocode.search.hereapi.com/v1/revgeocode?at={lat},{longt}&lang=en-US&apikey=YOUR_HERE_API_KEY"
        /**
         * The query already fixes the fastest truck mode and the returned attributes. It carries
         * no waypoint parameters, so those must be appended with '&' before a route can be asked
         * for.
         */
        val GET_DIRECTION_API="https://route.ls.hereapi.com/routing/7.2/calculateroute.json?xnlp=CL_JSMv3.1.22.1&apikey=YOUR_HERE_API_KEY&mode=fastest;truck;&representation=display&routeattributes=waypoints,summary,shape,legs&maneuverattributes=direction,action,roadName,nextRoadName"
        /**
         * These three are complete URLs and are used without a base.
         */
        val ENDPOINT_FLEETDB_SPEEDBAND="https://www.fleetportal.example/cepauthmgr/secure/eletl/speed/band/utilization/insights"
        val ENDPOINT_FLEETDB_GEAR="https://www.fleetportal.example/cepauthmgr/secure/eletl/fleet/gear/utilization/insights"
        val ENDPOINT_FLEETDB_SHOWDATA="https://www.fleetportal.example/cepauthmgr/secure/fleet/track/map/show/for/details"

        /**
         * The subscription view flags start false, each independent of the others.
         */
        var eicherLiveAccess = false
        var extendedWarSubscriptionAcess = false
        var amcAccess = false
        var insuranceAccess = false


        var digitalLockViewAccess = false

        // fleet related access
        var lifetimeAccess = false
        /**
         * The fleet report flags are separate booleans, so granting one report does not grant the
         * others.
         */
        var vehSummaryAccess = false
        var daywiseAccess = false
        var customParamAccess = false
        var emailSchAccess = false

        ////Live cluster access
        var liveCluster = false
        /**
         * The shared-location flags start false, apart from their *EditAccess counterparts below.
         */
        var shareLiveLoc = false
        var shareCurrentLoc = false

        /**
         * fuelCngCount and evCount are Int counts starting at 0. adBlue and fuel are booleans
         * starting false.
         */
        var fuelCngCount = 0
        var evCount = 0
        var adBlue = false
        var fuel = false

        /**
         * More access flags: each is false in a new process until assigned.
         */
        var upcomingAccess = false
        var paymentAccess = false
        var smartSolutionSummaryAccess = false
        var smartSolutionMobilizeAccess = false
        var smartSolAlertAccess = false
        var smartSolAlertDash = false
        var smartSolSubscriptionAcess = false





// Remove Vehicle

        var removeVehicle = false


        /**
         * This flag and the rest of this group start false, like the others.
         */
        var vehicleImmobilizerViewAccess=false
        var drivingbehAccess = false
        var eosKey = false
        var workshopKey = false
        var idlingAccess = false

        var adBlueMap = false
        var stoppageAccess = false
        var servicesA_ZAccess = false
        var productCatBuses = false
        var productCatTruck = false



        /**
         * These flags start false and are each set on their own.
         */
        var geofenceAccess = false
        var chargingSummaryTabAccess = false
        var chargingSummaryViewAccess = false
        var breakdownAccess = false
        var raiseReqAccess = false
        var contactUsAccess = false
        var myReqAccess = false
        /**
         * Edit flags are separate variables from view flags such as emailSchAccess. Setting one
         * leaves the other as it was, so an edit check must read the *Edit variable.
         */
        var emailSchAccessEdit = false
        var eicherLiveSubeditAccess = false
        var extendedWarSubscriptionEditAcess = false
        var amcEditAccessSub = false
        var insEditAccwssSub = false

        /**
         * These flags default to false and are independent of one another.
         */
        var predectiveUptimeAccess = false
        var myBookingsAccess = false
        var telematicsAccess = false
        var catalogueAccess = false
        var marketPlaceEdit = false
        var smartSolSubscriptionEditAcess = false
        var smartSolAlertEditAccess = false
        var eicherliveAccessAlertEdit = false
        var paymentAccessEdit = false
        var afterMarketEdit = false
        var shareLiveLocEditAccess = false
        var shareCurrentLocEditAccess = false



        /**
         * managerEdit, pilotEdit, myOrganisationManager and myOrganisationPilot are also exposed
         * through the Java aliases at the end.
         */
        var salesEdit = false
        var managerEdit = false
        var pilotEdit = false
        var myOrganisationManager = false
        var myOrganisationPilot = false

        // edit access for InAppBell

        var consentEditAccessBell = false
        /**
         * The bell edit flags are separate from the bell view flags below, so each kind must be
         * set on its own.
         */
        var smartSolEditAccessbell = false
        var eicherliveEditAccessBell = false
        var paymentEditAccessBell =  false
        var afterMarketEditAcessBell =  false
        var myEicherIssuesAccess = false
        var softProductEdit = false



        //bell access//

        var eicherliveAccessBell = false
        /**
         * The bell view flags start false, independent of the edit flags above.
         */
        var consentAccessBell = false
        var smartSolAccessBell = false
        var paymentAccessBell = false
        var afterMarketAcessBell = false


        ///personalisze access//
        var personalizeAccess = false


        /////////Cust Engagement access ///////////
        var custEngageAll = false
        /**
         * The engagement flags start false, so each must be set individually.
         */
        var custEngagePortal = false
        var custEngageApp = false

        /**
         * Each report flag is read separately.
         */
        var vehicleReportAccess = false
        var fleetReportAccess = false
        var monthlyReportAccess = false

        /**
         * notiCountVisit is also reachable from Java as notiCountVisitFn.
         */
        var notiCountVisit = false

        //settings
        var addVehicle = false

        /**
         * This flag is separate from eicherliveAccessAlertEdit above.
         */
        var eicherliveAccessAlert = false


        /**
         * The uptime paths share the uptime/ prefix. UPTIME_SERVICE_ALERT is a different route
         * from GETVEHICLESERVICEALERT, which sits under service/.
         */
        const val UPTIME_SERVICE_BOOKING_DETAILS = "uptime/getServiceBookingDetails"
        const val UPTIME_BOOKING_DETAILS = "uptime/getBookingDetails"
        const val UPTIME_ALERT_DETAILS = "uptime/getUptimeAlertDetails"
        const val UPTIME_LOCATE_HELP = "uptime/locateHelp"
        const val UPTIME_ALERT_FLEET_HEALTH = "uptime/getFleetHealthStatus"
        const val UPTIME_SERVICE_ALERT = "uptime/getServiceAlert"
        const val GET_FLEET_HEALTH_STATUS = "uptime/getVehicleFleetHealthStatus"
        const val GET_FLEET_HEALTH_DATA = "uptime/getUptimeAlerts"

        /**
         * The map key names in this group all equal their own text.
         */
        const val FUELMANAGEMENTMAP = "FUELMANAGEMENTMAP"

        const val MYSUBSCRIPTIONMAP = "MYSUBSCRIPTIONMAP"
        const val SMARTSOLUTIONSMAP = "SMARTSOLUTIONSMAP"
        const val VALUEADDEDSERVICEMAP = "VALUEADDEDSERVICEMAP"
        const val MYALERTSMAP = "MYALERTSMAP"
        const val HELPANDSUPPORTMAP = "HELPANDSUPPORTMAP"
        const val MARKETPLACEMAP = "MARKETPLACEMAP"
        const val KNOWLEDGECENTERMAP = "KNOWLEDGECENTERMAP"
        const val UPTIMEMANAGEMENTMAP = "UPTIMEMANAGEMENTMAP"
        const val CHARGINGMANAGEMENTMAP = "CHARGINGMANAGEMENTMAP"


        /**
         * These first-time keys name separate entries, one per screen, so marking one screen as
         * visited does not mark another.
         */
        const val isHomeVisitFirstTime = "isHomeVisitFirstTime"
        const val isFuelGraphFirstTime = "isFuelGraphFirstTime"
        const val isFuelHomeFirstTime = "isFuelHomeFirstTime"
        const val isHelpSupportFirstTime = "isHelpSupportFirstTime"
        const val isFleetTrackFirstTime = "isFleetTrackFirstTime"
        const val isVisitWelcomeScreen = "isVisitWelcomeScreen"

        /**
         * The key text differs from the name, so stored data uses is_give_consent_popup_ignored.
         */
        const val ISCONSENTPOPUPIGNORED = "is_give_consent_popup_ignored"

        val ISFINGERENABLE : String = "No"
        val ISCOMINGFROMWELCOM : String = "YES"
        val ISCOMINGFIRSTTIME : String = ""

        ////// for Charging summary

        var chargAndDischargeGraphTabViewAccess = false
        /**
         * These charging and reefer flags start false.
         */
        var chargAndDischargeGraphViewAccess = false
        var reeferVanViewAccess = false

        /**
         * The upload flags are independent of one another.
         */
        var uploadedMeAccess = false
        var uploadedOthersAccess = false
        var uploadedByMeViewAccess = false
        var uploadedAll = false
        var updateNumber = false


        /**
         * The report URLs are complete. VEHICLE_SUMMERY_REPORTS equals TELEMATICS_SUMMERY_REPORTS.
         */
        val LIFE_TIME_REPORTS = "${My_BASE_URL}reports/life/time/excel/reports"
        val LIFE_TIME_REPORTS_HISTORICAL ="${My_BASE_URL}reports/life/time/historical/excel/reports"
        val VEHICLE_SUMMERY_REPORTS_FILTER = "${My_BASE_URL}eletl/reports/vehicle/summary"
        val VEHICLE_SUMMERY_REPORTS ="${My_BASE_URL}reports/reports"
        val DAY_WISE_REPORTS = "${My_BASE_URL}eletl/fleet/daywise/report"
        val CUSTOM_PARAMETER_REPORTS ="${My_BASE_URL}reports/custom/parameter/excel/reports"

        /**
         * These topic paths begin with '/', unlike the bare REST paths, and they differ only in
         * one segment.
         */
        const val subscribeTopicVolvo = "/topic/volvo/live/cluster/tracking/"
        const val subscribeTopicWebco = "/topic/wabco/live/cluster/tracking/"

        /**
         * These are built with + on My_BASE_URL and repeat bare routes found above: the app-code
         * path, SAVE_WORKS_FLOW, GETSERVICEREQUESTNEWSERVICE and TICKETDETAILAPI.
         */
        val EICHERSUREBRANDNAME = My_BASE_URL+"service/getAppCodeDetails"
        val EICHERSURESERVICEREQUESTADD = My_BASE_URL+"workflow-services/saveServiceRequest"
        val EICHERSURESERVICEREQUESTLIST = My_BASE_URL+"workflow-services/getServiceRequest"
        val EICHERSURESERVICEREQUESDETAILS = My_BASE_URL+"workflow-services/serviceRequestDetails"


        /**
         * The personalize and dashboard URLs are complete, built on SECURED_BASE_URL.
         */
        val ENDPOINT_GET_PERSONALIZE = "${SECURED_BASE_URL}dashboard/getMasterCardList"
        val ENDPOINT_SAVE_PERSONALIZE = "${SECURED_BASE_URL}dashboard/createCustomerCard"
        val ENDPOINT_MYDSB_DATA : String = "${SECURED_BASE_URL}fleetdashboard/getDashboardCards"
        /**
         * The subscription counts start at 0 and keep whatever was last assigned.
         */
        var SUBSCRIPTION_COUNT_PLATINUM : Int = 0
        var SUBSCRIPTION_COUNT_GOLD : Int = 0
        var SUBSCRIPTION_COUNT_SILVER : Int = 0
        val ENDPOINT_STATIC_CARD : String = "${SECURED_BASE_URL}fleetdashboard/getStaticsCards"
        var SMART_SOLUTION_COUT : Int = 0
        /**
         * This is a full URL built with +, so it is not joined to a base again.
         */
        val SUBSCRIPTION_MANAGEMENT_PERSONA = My_BASE_URL+"subscription-management/fetch/access/persona"
        var PLAN_TYPE_COUNT : Int = 0
        var PLAN_SLECTED : String = ""
        /**
         * These navigation flags start false for each process.
         */
        var IS_PLUG_IN_ACTIVITY : Boolean = false
        var IS_CHARGING_SUMMARY_FRAGMENT : Boolean = false
        var IS_NAVIGATION : Boolean= false
        /**
         * The aftermarket view flag and afterMarketAcessEdit are separate variables.
         */
        var afterMarketAcess = false

        var afterMarketAcessEdit=false


        const val SELECTED_FRAGMENT_TAB = "SELECTED_FRAGMENT_TAB"
        const val SELECT_CUSTOMER_ID = "SELECT_CUSTOMER_ID"

        /**
         * Despite its name, this holds a path, the same bare route that ENDPOINT_Save_DOCUMENT
         * joins to My_BASE_URL.
         */
        const val AddDocument_Key = "user/saveDocumentToS3"

        /**
         * A Kotlin property such as notiCount already produces a JVM getter named getNotiCount. A
         * function with the same name would clash, so JvmName renames the function's JVM name to
         * notiCountFn. From Java, the companion then offers getNotiCount() for the property and
         * notiCountFn() for the function, and both return the current value.
         */
        @JvmName("notiCountFn") fun getNotiCount() = notiCount
        @JvmName("notiCountVisitFn") fun getNotiCountVisit() = notiCountVisit
        @JvmName("countvehicleFn") fun getCountvehicle() = countvehicle
        @JvmName("smartSolSubscriptionEditAcessFn") fun getSmartSolSubscriptionEditAcess() = smartSolSubscriptionEditAcess
        @JvmName("servicesA_ZAccessFn") fun getServicesA_ZAccess() = servicesA_ZAccess
        @JvmName("catalogueAccessFn") fun getCatalogueAccess() = catalogueAccess
        /**
         * Each of these four functions has a name equal to the JVM getter of a val above. The Fn
         * JVM names keep their signatures apart.
         */
        @JvmName("endpointPerfExcOverallFn") fun getENDPOINT_PERF_EXC_OVERALL() = ENDPOINT_PERF_EXC_OVERALL
        @JvmName("endpointClusterFn") fun getENDPOINT_CLUSTER() = ENDPOINT_CLUSTER
        @JvmName("endpointGetSurveyQuesAnsFn") fun getENDPOINT_GET_SURVEY_QUES_ANS() = ENDPOINT_GET_SURVEY_QUES_ANS
        @JvmName("endpointSaveSurveyQuesAnsFn") fun getENDPOINT_SAVE_SURVEY_QUES_ANS() = ENDPOINT_SAVE_SURVEY_QUES_ANS
        @get:JvmName("NotiCountAlias") val NotiCount get() = notiCount
        @get:JvmName("ExtendedWarSubscriptionEditAcessAlias") val ExtendedWarSubscriptionEditAcess get() = extendedWarSubscriptionEditAcess
        @get:JvmName("ManagerEditAlias") val ManagerEdit get() = managerEdit
        @get:JvmName("PilotEditAlias") val PilotEdit get() = pilotEdit
        @get:JvmName("MyOrganisationManagerAlias") val MyOrganisationManager get() = myOrganisationManager
        @get:JvmName("MyOrganisationPilotAlias") val MyOrganisationPilot get() = myOrganisationPilot
        /**
         * The default getter of my_BASE_URL would be getMy_BASE_URL, the same as My_BASE_URL's
         * getter. Java therefore reads this alias as my_BASE_URLAlias().
         */
        @get:JvmName("my_BASE_URLAlias") val my_BASE_URL get() = My_BASE_URL
    }
}
