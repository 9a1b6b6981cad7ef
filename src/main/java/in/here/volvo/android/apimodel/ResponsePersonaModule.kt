/*
 * Maps a JSON response that lists, per feature section, the pages a subscription role may reach
 * onto nested immutable data classes that Gson fills by reflection. Data flows one way: the outer
 * envelope holds a status flag, a code and a message, ResponseObject holds an optional
 * SubscriptionRoleAccess, and that holds one list per section key. Each list element is a page
 * with its tabs and, in a few sections, typed cards. Nothing runs here beyond what data classes
 * generate, so there is no shared state and no call order; the contract is that each
 * SerializedName string matches its JSON key exactly.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope. None of its four properties has a default, so there is no no-argument
 * constructor and Gson builds the object without running the Kotlin constructor. A key absent from
 * the JSON then leaves status false and message, responseObject and statusCode null, whatever
 * their declared types. statusCode is a String, so a numeric JSON code such as 200 is read by Gson
 * as the text "200" and compares equal only to "200", not to the number.
 */
data class ResponsePersonaModule(
    @SerializedName("message") val message: String,
    @SerializedName("responseObject") val responseObject: ResponseObject,
    @SerializedName("status") val status: Boolean,
    @SerializedName("statusCode") val statusCode: String
) {
    /**
     * Its single property has a default, so Kotlin also emits a no-argument constructor, and Gson
     * uses it. subscriptionRoleAccess is therefore null when the key is missing or sent as null,
     * and callers must handle that before reaching any section list.
     */
    data class ResponseObject(
        @SerializedName("subscriptionRoleAccess") val subscriptionRoleAccess: SubscriptionRoleAccess? = null
    ) {
        /**
         * Holds 24 section lists under JSON keys with spaces and capitals, such as "Admin Panel",
         * which is why each property carries an explicit SerializedName. Renaming a Kotlin
         * property is harmless, but changing its string breaks the match and leaves that list
         * null. Gson keeps each JSON array in the order received, and nothing here sorts by
         * pageGroupOrder. Each section has its own element type even where the fields are
         * identical.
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
        ) {
			// One page entry under "Customer Engagement Score". Like every page entry here, it
			// repeats its group's id, name and order on each element, so a list of three pages
			// carries the same pageGroupId three times. The four booleans arrive independently,
			// and nothing in this model combines them into one access decision.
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
				 * Tab of a Customer Engagement Score page. cards is typed Any, so Gson's generic
				 * reading applies: by default a JSON array becomes a List, each object a Map keyed
				 * by field name, and each number a Double. For example, {"cardId": 7} yields the
				 * value 7.0. Read it as those collection types; casting it to a card class does
				 * not work.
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

            // Page entry from the "Admin" list, one element per page. Gson zero-fills fields it
            // does not find instead of running the constructor, so a missing Int such as pageId
            // reads as 0 and a missing Boolean flag as false. A pageId of 0 can therefore come
            // from an absent key.
            data class Admin(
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
                 * Admin tab. The names change between levels: the page has editPermission and
                 * viewPermission, while a tab has editAccess and viewAccess. The SerializedName
                 * strings must follow that split exactly, or the values stay false.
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

            // Page entry from the "Admin Panel" key, a separate section from "Admin" with its own
            // list and types. Data class equality compares all ten fields, including the whole
            // tabs list, so two entries with the same pageId but different tab flags are not
            // equal.
            data class AdminPanel(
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
                 * Admin Panel tab. Because each Tab is nested in its page class, AdminPanel.Tab
                 * and Admin.Tab are unrelated types despite identical fields. A helper written for
                 * one cannot take the other without being duplicated or made generic.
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

            // Page entry from "Bell Icon". The generated toString prints every field, including
            // the full tabs list and each tab's cards, so logging an entry prints all of its
            // nested data.
            data class BellIcon(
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
                 * Bell Icon tab. cards may hold any JSON value (array, object, string, number or
                 * null), and Gson keeps whatever shape arrives. A JSON null leaves cards null even
                 * though Kotlin declares it as non-null Any.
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

            // Charging Management page entry. All properties are val, so the generated copy() is
            // the way to get a changed entry. For example, copy(viewPermission = false) returns a
            // new object and leaves the parsed one unchanged.
            data class ChargingManagement(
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
                 * Charging Management tab. hashCode and equals cover cards too. For an untyped
                 * cards value that means the nested Lists and Maps Gson built, so tabs used in
                 * sets or as map keys are compared by their full card content.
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
            // A page within a page group, with its tabs and the access flags granted for it.
            data class FleetImprovement(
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
                 * Fleet Improvements tab. The list fleetImprovements maps the plural JSON key
                 * "Fleet Improvements" to elements of this section's types. cards stays untyped
                 * here, unlike the Fleet Monitoring tab that follows.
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
            // Fleet Monitoring page entry. It is one of four sections whose tabs carry a typed
            // card list; the others are Help and Support, Landing Page and Uptime Management. The
            // page itself has the same shape as in the other sections, and only the nested Tab
            // differs.
            data class FleetMonitoring(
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
                 * cards is List<Card>, so Gson reads each array element into a Card using the
                 * generic type kept in the field signature. For example, "cards": [{"cardId": 4,
                 * "cardName": "A", "editAccess": false, "viewAccess": true}] gives one Card with
                 * cardId 4. A JSON object instead of an array here makes the parse throw a
                 * JsonSyntaxException.
                 */
                data class Tab(
                    @SerializedName("cards")
                    val cards: List<Card>,
                    @SerializedName("editAccess")
                    val editAccess: Boolean,
                    @SerializedName("pageTabId")
                    val pageTabId: Int,
                    @SerializedName("tabName")
                    val tabName: String,
                    @SerializedName("viewAccess")
                    val viewAccess: Boolean
                ) {
                    /**
                     * Card inside a Fleet Monitoring tab. Its flags use the tab-level names
                     * editAccess and viewAccess, not the page-level Permission names. Card flags
                     * are parsed independently of the tab's flags, so a card may have viewAccess
                     * true under a tab whose viewAccess is false; this model does not reconcile
                     * them.
                     */
                    data class Card(
                        @SerializedName("cardId")
                        val cardId: Int,
                        @SerializedName("cardName")
                        val cardName: String,
                        @SerializedName("editAccess")
                        val editAccess: Boolean,
                        @SerializedName("viewAccess")
                        val viewAccess: Boolean
                    )
                }
            }

            // Fleet Tracking page entry. If the "Fleet Tracking" key holds an empty array,
            // fleetTracking is an empty list. If the key is absent, it is null, so callers see the
            // two cases differently.
            data class FleetTracking(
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
                 * Fleet Tracking tab with untyped cards. Changing it to typed cards means
                 * declaring List<Card> and adding a nested Card, as Fleet Monitoring does. After
                 * that, any non-array cards value in the JSON makes parsing fail.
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

            // Fuel Management page entry. subscriptionActive and subscriptionEnable come from
            // separate keys, and Gson sets each one from its own key. A response that carries only
            // one of them leaves the other false.
            data class FuelManagement(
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
                 * Fuel Management tab. tabName is kept exactly as sent, including case and
                 * spacing. Tab equality uses it, so two tabs that differ only in tabName are not
                 * equal.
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
            // Help and Support page entry, whose tabs carry typed cards like Fleet Monitoring's.
            // Gson key matching is case-sensitive, so the lower-case "and" in "Help and Support"
            // must match the JSON key exactly.
            data class HelpAndSupport(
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
                 * Help and Support tab. Its cards list and the Card type below are separate from
                 * Fleet Monitoring's. Code that reads cards from both sections sees two unrelated
                 * Card classes with the same four fields.
                 */
                data class Tab(
                    @SerializedName("cards")
                    val cards: List<Card>,
                    @SerializedName("editAccess")
                    val editAccess: Boolean,
                    @SerializedName("pageTabId")
                    val pageTabId: Int,
                    @SerializedName("tabName")
                    val tabName: String,
                    @SerializedName("viewAccess")
                    val viewAccess: Boolean
                ) {
                    /**
                     * Card of a Help and Support tab. cardId is an Int, so a whole JSON number
                     * such as 2 or 2.0 reads as 2. A fractional value such as 2.5 makes the parse
                     * fail.
                     */
                    data class Card(
                        @SerializedName("cardId")
                        val cardId: Int,
                        @SerializedName("cardName")
                        val cardName: String,
                        @SerializedName("editAccess")
                        val editAccess: Boolean,
                        @SerializedName("viewAccess")
                        val viewAccess: Boolean
                    )
                }
            }

            // Knowledge center page and its tabs, with the access rights for each.
            data class KnowledgeCenter(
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
                 * Knowledge Center tab, with untyped cards. All properties are immutable, so a tab
                 * reflects only the response it was parsed from; newer rights need a newly parsed
                 * object.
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

            // Landing Page entry, written with @field:SerializedName where the other sections use
            // plain SerializedName. SerializedName targets fields and methods but not parameters,
            // so Kotlin already places the plain form on the backing field. Both spellings give
            // Gson the same mapping.
            data class LandingPage(
                @field:SerializedName("editPermission") val editPermission: Boolean,
                @field:SerializedName("pageGroupId") val pageGroupId: Int,
                @field:SerializedName("pageGroupName") val pageGroupName: String,
                @field:SerializedName("pageGroupOrder") val pageGroupOrder: Int,
                @field:SerializedName("pageId") val pageId: Int,
                @field:SerializedName("pageName") val pageName: String,
                @field:SerializedName("subscriptionActive") val subscriptionActive: Boolean,
                @field:SerializedName("subscriptionEnable") val subscriptionEnable: Boolean,
                @field:SerializedName("tabs") val tabs: List<Tab>,
                @field:SerializedName("viewPermission") val viewPermission: Boolean
            ) {
                /**
                 * Landing Page tab with typed cards, using the same field-target form. tabs on the
                 * page and cards here are both declared as lists: an empty JSON array yields an
                 * empty list, and a JSON null leaves the field null.
                 */
                data class Tab(
                    @field:SerializedName("cards") val cards: List<Card>,
                    @field:SerializedName("editAccess") val editAccess: Boolean,
                    @field:SerializedName("pageTabId") val pageTabId: Int,
                    @field:SerializedName("tabName") val tabName: String,
                    @field:SerializedName("viewAccess") val viewAccess: Boolean
                ) {
                    /**
                     * Landing Page card. editAccess and viewAccess are primitive booleans on the
                     * JVM, so a card sent without them reads false for both rather than null.
                     */
                    data class Card(
                        @field:SerializedName("cardId") val cardId: Int,
                        @field:SerializedName("cardName") val cardName: String,
                        @field:SerializedName("editAccess") val editAccess: Boolean,
                        @field:SerializedName("viewAccess") val viewAccess: Boolean
                    )
                }
            }
            // Marketplace page entry. By default Gson ignores keys it has no field for, so a page
            // object with more keys than these ten still parses, and the extra values are dropped.
            data class Marketplace(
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
                 * Marketplace tab. Because cards is Any, a change in the server's card format does
                 * not break parsing of this tab. Every reader must check the runtime type (List,
                 * Map, String, Double, Boolean or null) before using it.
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
            // Master Search page entry. pageGroupOrder is a plain Int taken as sent. Nothing here
            // checks its range or uniqueness, so equal or negative orders pass through unchanged.
            data class MasterSearch(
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
                 * Master Search tab. pageTabId is an Int, like pageId, so a JSON id above
                 * 2147483647 makes the parse fail rather than wrapping.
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

            // My Alerts page entry, collected in myAlerts from the plural key "My Alerts". The
            // generated componentN functions follow declaration order, so val (edit, groupId) =
            // alert yields editPermission and then pageGroupId. Reordering the constructor changes
            // what destructuring returns.
            data class MyAlert(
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
                 * My Alerts tab. None of the five parameters has a default, so building one by
                 * hand, as in tests, needs all of them. cards accepts any value, for example
                 * emptyList<Any>() to mimic an empty JSON array.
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

            // My Organization page entry. At runtime Gson builds these lists as mutable
            // java.util.ArrayList instances behind the read-only List type. Nothing in this model
            // changes them after parsing.
            data class MyOrganization(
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
                 * My Organization tab. editAccess and viewAccess are independent booleans. This
                 * class imposes no rule such as edit implying view, so any combination the JSON
                 * sends is kept, including edit true with view false.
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

            // My Subscription page entry. Gson matches fields only by their SerializedName, so
            // constructor parameter order plays no part in parsing. Reordering parameters affects
            // only hand-written constructor calls and destructuring.
            data class MySubscription(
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
                 * My Subscription tab. Gson reads nested types through their own field
                 * annotations. The page's editPermission and this tab's editAccess therefore come
                 * from different JSON keys at different depths.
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
            // Partner Services page entry. Example: {"Partner Services": [{"pageId": 12,
            // "viewPermission": true, "tabs": []}]} gives partnerServices of size 1. That entry
            // has pageId 12, viewPermission true and empty tabs; with their keys absent,
            // editPermission is false and pageName is null.
            data class PartnerService(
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
            ){
                /**
                 * Partner Services tab. SerializedName governs writing as well as reading, so
                 * serialising a parsed instance back with Gson produces the same key names. cards
                 * goes out in whatever generic shape it was read in.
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

            // Smart Solutions page entry. Nothing here forces every element of one section list to
            // share a pageGroupId. Each element carries its own group id, name and order.
            data class SmartSolution(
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
            ){
                /**
                 * Tab of a Smart Solutions page, kept in tabs in the JSON array's order. The model
                 * offers no lookup by pageTabId other than scanning that list.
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

            // Page entry parsed from the "Titan Project" key into titanProject. Its fields and Tab
            // match the other untyped-card sections, and its wider indentation has no effect on
            // the mapping.
            data class TitanProject(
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
                 * Titan Project tab. Tab is a nested, not inner, class, so a tab object holds no
                 * reference to the TitanProject it came from. Callers that need the page must keep
                 * it alongside the tab.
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

             // Trip Management page entry. viewPermission is declared last, but Gson matches it by
             // key, not position, so a JSON object that lists it first parses the same.
             data class TripManagement(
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
                 * Trip Management tab. Because cards is Any, Gson does not check that card objects
                 * hold a cardId or any other key. Card objects of any shape pass parsing, and
                 * problems show up only when they are read.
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

            // Uptime Management page entry, the fourth section with typed cards. A card sits two
            // lists below the page, reached as uptimeManagement[0].tabs[1].cards[0].cardId.
            data class UptimeManagement(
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
                 * Uptime Management tab with a typed card list. A JSON null inside the cards array
                 * becomes a null element in the list, because Gson's collection reading keeps
                 * nulls.
                 */
                data class Tab(
                    @SerializedName("cards")
                    val cards: List<Card>,
                    @SerializedName("editAccess")
                    val editAccess: Boolean,
                    @SerializedName("pageTabId")
                    val pageTabId: Int,
                    @SerializedName("tabName")
                    val tabName: String,
                    @SerializedName("viewAccess")
                    val viewAccess: Boolean
                ) {

                    /**
                     * Uptime Management card. cardName is a String, and Gson reads a JSON number
                     * or boolean here as its text rather than failing, so true becomes "true".
                     */
                    data class Card(
                        @SerializedName("cardId")
                        val cardId: Int,
                        @SerializedName("cardName")
                        val cardName: String,
                        @SerializedName("editAccess")
                        val editAccess: Boolean,
                        @SerializedName("viewAccess")
                        val viewAccess: Boolean
                    )
                }
            }

            // Value Added Services page entry, collected in valueAddedServices from the plural
            // key. Adding a new section means adding both a list property with its exact key on
            // SubscriptionRoleAccess and a matching nested class.
            data class ValueAddedService(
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
                 * Value Added Services tab. Access flags at page, tab and card level are separate
                 * fields in separate objects. A tab with editAccess true says nothing about its
                 * page's editPermission, which is read from the enclosing object.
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

            // Value Selling page entry, the last nested section class. Customer Engagement Score
            // is the last property of SubscriptionRoleAccess but the first nested class declared;
            // declaration order has no effect on parsing.
            data class ValueSelling(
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
                 * Value Selling tab. When the model is serialised, Gson writes cards through the
                 * runtime type it holds. A List of Maps read in goes back out as a JSON array of
                 * objects, with whole numbers written as Doubles such as 7.0.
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
