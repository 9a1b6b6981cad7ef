/*
 * Describes the nested shape of a dashboard response: a message, a status flag and a status code
 * wrap one ResponseObject, which groups a breakdown list, vehicle counts, invite roles, job card
 * headers and an optional flag pair. The classes hold data only, with no methods beyond those
 * Kotlin generates for data classes, so equality, hashing, toString and copy all use every
 * constructor property. Nested types are reached through their outer classes, for example
 * ResponseDashBoardVehicleCount.ResponseObject.BreakDown.Customer. Only one property anywhere in
 * the tree can change after construction.
 */
package `in`.here.volvo.android.model

data class ResponseDashBoardVehicleCount(val message: String,
                                         val responseObject: ResponseObject,
                                         val status: Boolean,
                                         val statusCode: String) {
    /**
     * breakDownList and additionalFlag default to null, so callers must handle their absence,
     * while the other three properties are non-null with no defaults and must be supplied when
     * building one in Kotlin.
     */
    data class ResponseObject(
            val breakDownList: List<BreakDown>? = null,
            val dashboardVehicleCount: DashboardVehicleCount,
            val inviteRoleList: List<InviteRole>,
            val jobCardHeaderResults: List<JobCardHeaderResult>,
            val additionalFlag : AdditionalFlag? = null) {
        /**
         * Properties typed Any, such as createdBy and locationAddress, are non-null but untyped,
         * so reading them needs a cast or type check; subFleet, route, modelNo, vehicleChassisNo
         * and vehicleRegistrationNumber are the only nullable ones and default to null.
         */
        data class BreakDown(
                val bookingId: Int,
                val breakDownLat: String,
                val breakDownLng: String,
                val breakDownLoc: String,
                val cityName: String,
                val comments: String,
                val subFleet: String? = null,
                val route: String? = null,
                val createdBy: Any,
                val createdOn: String,
                val customer: Customer,
                val description: String,
                val driverAlternateContactNo: Any,
                val driverContactNo: String,
                val driverName: String,
                val isKamUser: Boolean,
                val issues: String,
                val lastServiceDate: String,
                val modelNo: String? = null,
                val link: String,
                val locationAddress: Any,
                val message: String,
                val natureOfProblem: String,
                val odometer: String,
                val reportedBy: String,
                val reporterMobile: String,
                val reporterPersonId: String,
                val stateName: String,
                val status: String,
                val ticketId: String,
                val tollFreeNoSource: String,
                val updatedBy: Any,
                val updatedOn: String,
                val vehicleChassisNo: String? = null,
                val vehicleRegistrationNumber: String? = null,
                val vehicleTagging: String
        ) {
            // Every property is non-null, and those typed Any, such as status and parentId, carry
            // values of unstated type.
            data class Customer(
                    val active: Boolean,
                    val communication: Any,
                    val createdBy: String,
                    val createdOn: String,
                    val customerId: String,
                    val customerName: String,
                    val customerType: String,
                    val hasKam: Boolean,
                    val mobileNo: String,
                    val modifiedBy: Any,
                    val modifiedOn: Any,
                    val parentCustomer: Any,
                    val parentId: Any,
                    val status: Any
            )
        }

        /**
         * All counts are plain Int values except totalSubCount, which is nullable and defaults to
         * null, so code summing or showing it must check for null first; nothing here checks that
         * the separate counts add up to totalVehicle.
         */
        data class DashboardVehicleCount(
                val breakDownVehicleCount: Int,
                val inServiceVehicleCount: Int,
                val movingVehicleCount: Int,
                val nonCommiunicableCount: Int,
                val onRoadVehicleCount: Int,
                val stoppedVehicleCount: Int,
                val totalVehicle: Int,
                val totalSubCount: Int? = null,
                val silverCount: Int,
                val goldCount: Int,
                val platinumCount: Int
        )
        /**
         * Both flags are required Booleans, and the whole object is optional through
         * ResponseObject.additionalFlag.
         */
        data class AdditionalFlag(
                val enrollStatus: Boolean,
                val hasKam: Boolean
        )

        /**
         * isActive is the only var in the model, so it can be toggled in place; because data class
         * equality and hashCode include it, changing it alters how an instance compares and
         * hashes, which matters if it sits in a set or serves as a map key.
         */
        data class InviteRole(
                val userId: String,
                val quickActionableId: String,
                val role: Role,
                val type: String,
                val title: String,
                val description: String,
                var isActive: Boolean
        ) {
            /**
             * Two Role instances are equal only when both roleId and roleName match.
             */
            data class Role(
                    val roleId: String,
                    val roleName: String
            )
        }

        /**
         * Every property is required and non-null; T1 and T4 are typed Any while the rest are
         * Strings, so values such as EstAmt are held as text and any numeric use needs parsing
         * that can fail on malformed input.
         */
        data class JobCardHeaderResult(
                val Chassis: String,
                val CustId: String,
                val CustName: String,
                val DealerAdd: String,
                val DealerCity: String,
                val DealerCode: String,
                val DealerName: String,
                val Division: String,
                val DivisionTxt: String,
                val DriverName: String,
                val DriverNo: String,
                val EstAmt: String,
                val EstTime: String,
                val JcNo: String,
                val JcOpenDate: String,
                val Model: String,
                val ModelDesc: String,
                val Mpg: String,
                val RegisNo: String,
                val ServAdv: String,
                val ServAdvNam: String,
                val ServTyp: String,
                val T0: String,
                val T1: Any,
                val T2: String,
                val T4: Any,
                val Tt0: String,
                val Tt1: String,
                val Tt2: String,
                val Tt4: String,
                val Vertical: String
        )
    }
}
