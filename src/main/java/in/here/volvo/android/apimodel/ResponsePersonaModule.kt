package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Maps the persona response envelope. The serialized names are the exact JSON keys, so a property
 * can be renamed in Kotlin without touching the wire format. statusCode is read as a String, not a
 * number.
 */
data class ResponsePersonaModule(
    @SerializedName("message") val message: String,
    @SerializedName("responseObject") val responseObject: ResponseObject,
    @SerializedName("status") val status: Boolean,
    @SerializedName("statusCode") val statusCode: String
) {
    /**
     * The null default applies only when this is built from Kotlin. Gson leaves the field null
     * whenever the key is absent.
     */
    data class ResponseObject(
        @SerializedName("subscriptionRoleAccess") val subscriptionRoleAccess: SubscriptionRoleAccess? = null
    ) {
        /**
         * Keys are matched exactly, including spaces and capitals, such as "Admin Panel". The list
         * types are non-null, but Gson can still leave any missing key's list null.
         */
        data class SubscriptionRoleAccess(
            @SerializedName("Admin") val admin: List<Admin>,
            @SerializedName("Admin Panel") val adminPanel: List<AdminPanel>,
            @SerializedName("Bell Icon") val bellIcon: List<BellIcon>,
            @SerializedName("Charging Management") val chargingManagement: List<ChargingManagement>,
            @SerializedName("Fleet Improvements") val fleetImprovements: List<FleetImprovement>,
            @SerializedName("Fleet Monitoring") val fleetMonitoring: List<FleetMonitoring>,
            @SerializedName("Fleet Tracking") val fleetTracking: List<FleetTracking>,
            @SerializedName("Fuel Management") val fuelManagement: List<FuelManagement>,
            @SerializedName("Help and Support") val helpAndSupport: List<HelpAndSupport>,
            @SerializedName("Knowledge Center") val knowledgeCenter: List<KnowledgeCenter>,
            @SerializedName("Landing Page") val landingPage: List<LandingPage>,
            @SerializedName("Marketplace") val marketplace: List<Marketplace>,
            @SerializedName("Master Search") val masterSearch: List<MasterSearch>,
            @SerializedName("My Alerts") val myAlerts: List<MyAlert>,
            @SerializedName("My Organization") val myOrganization: List<MyOrganization>,
            @SerializedName("My Subscription") val mySubscription: List<MySubscription>,
            @SerializedName("Partner Services") val partnerServices: List<PartnerService>,
            @SerializedName("Smart Solutions") val smartSolutions: List<SmartSolution>,
            @SerializedName("Titan Project") val titanProject: List<TitanProject>,
            @SerializedName("Trip Management") val tripManagement: List<TripManagement>,
            @SerializedName("Uptime Management") val uptimeManagement: List<UptimeManagement>,
            @SerializedName("Value Added Services") val valueAddedServices: List<ValueAddedService>,
            @SerializedName("Value Selling") val valueSelling: List<ValueSelling>,
            @SerializedName("Customer Engagement Score") val customerEngagementScore: List<CustomerEngagementScore>
        )
    }
}
