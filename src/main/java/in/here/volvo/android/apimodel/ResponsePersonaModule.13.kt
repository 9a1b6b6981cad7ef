package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

class ResponsePersonaModule {
    class ResponseObject {

        class SubscriptionRoleAccess {

            /**
             * SerializedName keys pin the JSON names, so renaming a property or shrinking the
             * build leaves the mapping intact. Gson builds these without calling the constructor,
             * so a missing key leaves a non-null String or List holding null, and Int or Boolean
             * holding 0 or false.
             */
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

            /**
             * Same fields as MyOrganization but a separate type; the two are not interchangeable.
             */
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
                 * Nested separately, so this Tab is a distinct type from MyOrganization.Tab.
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
