package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

data class ResponsePersonaModule(
    @SerializedName("responseMessage") val responseMessage: String,
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("responseObject") val responseObject: ResponseObject,
) {
    data class ResponseObject(
        @SerializedName("busGrpList")
        val busGrpList: SubscriptionRoleAccess,
    ){
        /**
         * PartnerService and SmartSolution have identical fields, so either class parses either
         * JSON object the same way.
         */
        data class SubscriptionRoleAccess(
            @SerializedName("smartSolution")
            val smartSolution: PartnerService,
            @SerializedName("partnerService")
            val partnerService: SmartSolution,
        ){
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
                 * This shape matches SmartSolution.Tab field for field.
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
