package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the persona module response, with the subscription role access
 * types and their admin and admin panel entries and tab records.
 */
class ResponsePersonaModule {

    class ResponseObject {

        /**
         * The JSON key is "Admin" with a capital A. The annotation, not the property name, decides
         * the match, so renaming admin leaves parsing unchanged.
         */
        data class SubscriptionRoleAccess(
            @SerializedName("Admin")
            private val admin: List<Admin>
        ) {

            /**
             * Gson builds these without calling the constructor. A key missing from the JSON
             * leaves a non-null String or List field null, and a missing Boolean or Int reads as
             * false or 0.
             */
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
                 * Because cards is typed Any, Gson fills it as a raw tree: objects come back as
                 * maps, arrays as lists and numbers as Double.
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
                 * This Tab is a separate type from Admin.Tab despite having the same fields, so
                 * one cannot be passed where the other is expected.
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
