package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

class ResponsePersonaModule {

    class ResponseObject() {

        /**
         * The key is matched case-sensitively, so only a capitalised "Marketplace" fills this
         * list.
         */
        data class SubscriptionRoleAccess(
            @SerializedName("Marketplace") val marketplace: List<Marketplace>
        ) {
            /**
             * Gson sets fields without calling the constructor here, so a missing key leaves a
             * non-null String or List as null.
             */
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
                 * Gson reads cards as a plain JSON tree because its type is Any: objects become
                 * maps, arrays become lists, and every number becomes a Double, so casts must
                 * expect those shapes.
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
