package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Holds no state and only scopes the nested models.
 */
class ResponsePersonaModule {

    class ResponseObject{

        class SubscriptionRoleAccess{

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
                 * cards is typed Any, so Gson builds it from whatever JSON arrives: an object
                 * becomes a LinkedTreeMap, an array an ArrayList, and any number a Double. Callers
                 * must cast by shape.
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
                 * Has the same fields as TitanProject.Tab but is a separate type, so one cannot be
                 * passed where the other is expected.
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
