package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

// Nested value-added and value-selling service types under the subscription role access,
// each with its tabs.
class ResponsePersonaModule {

    class ResponseObject {
        class SubscriptionRoleAccess {

            /**
             * Gson sets these fields without calling this constructor, so a key absent from the
             * JSON leaves a String or List null despite its non-null type, and an Int or Boolean
             * at 0 or false.
             */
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
                 * cards is typed Any, so Gson builds it as plain maps, lists, strings, Doubles or
                 * booleans; JSON numbers inside arrive as Double, and callers must check the shape
                 * before casting.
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

            /**
             * Same keys and types as ValueAddedService, but a separate type, so a change to either
             * JSON shape must be copied by hand.
             */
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
                 * Matches ValueAddedService.Tab field for field, yet the two are not
                 * interchangeable.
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
