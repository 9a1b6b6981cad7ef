package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

class ResponsePersonaModule {

	class ResponseObject {

		/**
		 * Each key must match the server's display name exactly, spaces and case included.
		 * Renaming a property is harmless, but editing a string silently leaves that list
		 * unfilled. Gson fills these fields reflectively without running this constructor, so a
		 * key missing from the response leaves a non-null List holding null.
		 */
		data class SubscriptionRoleAccess(

			@SerializedName("Admin")
			private val admin: List<Admin>,

			@SerializedName("Admin Panel")
			private val adminPanel: List<AdminPanel>,

			@SerializedName("Bell Icon")
			private val bellIcon: List<BellIcon>,

			@SerializedName("Charging Management")
			private val chargingManagement: List<ChargingManagement>,

			@SerializedName("Fleet Improvements")
			private val fleetImprovements: List<FleetImprovement>,

			@SerializedName("Fleet Monitoring")
			private val fleetMonitoring: List<FleetMonitoring>,

			@SerializedName("Fleet Tracking")
			private val fleetTracking: List<FleetTracking>,

			@SerializedName("Fuel Management")
			private val fuelManagement: List<FuelManagement>,

			@SerializedName("Help and Support")
			private val helpAndSupport: List<HelpAndSupport>,

			@SerializedName("Knowledge Center")
			private val knowledgeCenter: List<KnowledgeCenter>,

			@SerializedName("Landing Page")
			private val landingPage: List<LandingPage>,

			@SerializedName("Marketplace")
			private val marketplace: List<Marketplace>,

			@SerializedName("Master Search")
			private val masterSearch: List<MasterSearch>,

			@SerializedName("My Alerts")
			private val myAlerts: List<MyAlert>,

			@SerializedName("My Organization")
			private val myOrganization: List<MyOrganization>,

			@SerializedName("My Subscription")
			private val mySubscription: List<MySubscription>,

			@SerializedName("Partner Services")
			private val partnerServices: List<PartnerService>,

			@SerializedName("Smart Solutions")
			private val smartSolutions: List<SmartSolution>,

			@SerializedName("Titan Project")
			private val titanProject: List<TitanProject>,

			@SerializedName("Trip Management")
			private val tripManagement: List<TripManagement>,

			@SerializedName("Uptime Management")
			private val uptimeManagement: List<UptimeManagement>,

			@SerializedName("Value Added Services")
			private val valueAddedServices: List<ValueAddedService>,

			@SerializedName("Value Selling")
			private val valueSelling: List<ValueSelling>,

			@SerializedName("Customer Engagement Score")
			private val customerEngagementScore: List<CustomerEngagementScore>
		) {
			// If a key is absent, the flags arrive as false and the ids as 0, so a missing
			// permission reads as denied.
			data class CustomerEngagementScore(

				@SerializedName("editPermission")
				val editPermission: Boolean,

				@SerializedName("pageGroupId")
				val pageGroupId: Int,

				@SerializedName("pageGroupName")
				val pageGroupName: String,

				@SerializedName("pageGroupOrder")
				val pageGroupOrder: Int,

				@SerializedName("pageId")
				val pageId: Int,

				@SerializedName("pageName")
				val pageName: String,

				@SerializedName("subscriptionActive")
				val subscriptionActive: Boolean,

				@SerializedName("subscriptionEnable")
				val subscriptionEnable: Boolean,

				@SerializedName("tabs")
				val tabs: List<Tab>,

				@SerializedName("viewPermission")
				val viewPermission: Boolean
			) {
				/**
				 * cards is typed Any, so Gson builds whatever the JSON holds: LinkedTreeMap for an
				 * object, ArrayList for an array, Double for any number. Callers must cast by
				 * shape.
				 */
				data class Tab(

					@SerializedName("cards")
					val cards: Any,

					@SerializedName("editAccess")
					val editAccess: Boolean,

					@SerializedName("pageTabId")
					val pageTabId: Int,

					@SerializedName("tabName")
					val tabName: String,

					@SerializedName("viewAccess")
					val viewAccess: Boolean
				)
			}

		}
	}
}
