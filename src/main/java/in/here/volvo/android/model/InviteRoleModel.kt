package `in`.here.volvo.android.model

/** One quick-action invite of the dashboard count reply; same shape as the vehicle-count one. */
typealias InviteRoleModel = ResponseDashBoardVehicleCount.ResponseObject.InviteRole
