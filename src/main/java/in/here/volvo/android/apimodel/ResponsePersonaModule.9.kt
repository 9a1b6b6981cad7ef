package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these classes by reflection without the Kotlin constructor, so a missing JSON key
 * leaves String and List fields null despite their non-null types. Booleans become false and Ints
 * zero.
 */
class ResponsePersonaModule {

    class ResponseObject {

        class SubscriptionRoleAccess {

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
                 * Gson reads the untyped cards field as maps, lists, doubles or strings, so
                 * callers must cast it themselves.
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
