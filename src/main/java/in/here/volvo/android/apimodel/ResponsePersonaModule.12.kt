package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class by reflection without running the constructor, so a missing JSON key
 * leaves a non-null property null, an Int 0 and a Boolean false.
 */
data class ResponsePersonaModule(
    @SerializedName("errorCode")
    val errorCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: String
) {
    /**
     * For these Any fields Gson picks the runtime type from the JSON: objects become maps, arrays
     * become lists, and every number becomes a Double, so 3 reads back as 3.0.
     */
    data class ResponseObject(
        @SerializedName("rolePgwdPermissionAccess")
        val rolePgwdPermissionAccess: Any,
        @SerializedName("subscriptionRoleAccess")
        val subscriptionRoleAccess: SubscriptionRoleAccess,
        @SerializedName("userRolePageAccess")
        val userRolePageAccess: Any
    ) {
        /**
         * The SerializedName keys must match the server's field names. They keep the mapping
         * intact when properties are renamed or minified.
         */
        data class SubscriptionRoleAccess(
            @SerializedName("masterSearch")
            val masterSearch: MasterSearch,
            @SerializedName("myAlert")
            val myAlert: MyAlert
        ) {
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
                 * This Tab is a separate type from MasterSearch.Tab despite identical fields, so
                 * values of one cannot be passed where the other is expected.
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
