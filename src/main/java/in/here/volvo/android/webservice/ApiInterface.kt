/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds a proxy from
 * the annotations, and each method returns an unstarted Call that sends nothing until the caller
 * runs execute() or enqueue(). Request objects passed as @Body are serialized by the converter
 * registered on the Retrofit instance, and replies are decoded into the declared model or, for
 * ResponseBody, handed over raw. Relative paths resolve against that instance's base URL, while
 * methods whose annotation holds a full URL go to that host instead. Most authenticated calls take
 * deviceId, authorization and secret-key as three separate String header arguments whose order
 * differs from method to method, and several paths are shared by more than one method, so the
 * request type chosen decides which reply model is parsed.
 */
package `in`.here.volvo.android.webservice

import com.example.example.KnowledgeCenterChildModel
import com.google.gson.JsonObject

import `in`.here.volvo.android.PojoSinupNewRequest
import `in`.here.volvo.android.alertDashboard.model.RequestAlertDashboard
import `in`.here.volvo.android.alertDashboard.model.RequestConnectedVehiclesAlert
import `in`.here.volvo.android.alertDashboard.model.ResponseAlertDashboard
import `in`.here.volvo.android.alertDashboard.model.ResponseConnectedVehiclesAlert
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.DashBoardCountApiResponse
import `in`.here.volvo.android.apimodel.RemoveMultipleVehicleRequest
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.responseobjects.DeactivateResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FilterResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetCurrentOdometerReadingResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetHealthResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetPlaybackResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetVehicleDetailsResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.PromotionalCardsResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.SendEmailResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceCouponDetailResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceCouponsResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceProvidersResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceSolutionsResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleByGroupSubGroupResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleSubGroupResponseObject
import `in`.here.volvo.android.bell_Icon.model.AlertConsentLiveRes
import `in`.here.volvo.android.bell_Icon.model.DeleteAlertRes
import `in`.here.volvo.android.bell_Icon.model.MainAlertLstingRes
import `in`.here.volvo.android.bookservice.model.CancelBookingRequestModel
import `in`.here.volvo.android.bookservice.model.CancelBookingResponse
import `in`.here.volvo.android.bookservice.model.CityAndPincodeResponse
import `in`.here.volvo.android.bookservice.model.RequestCityAndPincode
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManageFleetRequestModel
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManageFleetResponse
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManagerModel
import `in`.here.volvo.android.bottomfilter_workshop.model.BottomFilterRequestW
import `in`.here.volvo.android.bottomfilter_workshop.model.BottomFilterResponseW
import `in`.here.volvo.android.breakdown.RequestBreakdownVehicleDetails
import `in`.here.volvo.android.breakdown.ResponseBreakdownVehicleDetails
import `in`.here.volvo.android.cbop.fleet_uptime_filter.model.FleetUptimeDashBoardRequest
import `in`.here.volvo.android.cbop.fleet_uptime_filter.model.WorkshopDetailRequest
import `in`.here.volvo.android.cbop.model.EOSDetailListResponse
import `in`.here.volvo.android.cbop.model.ModelFleetUptimeOverviewDetails
import `in`.here.volvo.android.cbop.model.WorkshopRepairDetailListModelResponse
import `in`.here.volvo.android.clustor.RequestLiveClusterInServBreakDown
import `in`.here.volvo.android.clustor.ResponseLiveClusterInServBreakDown
import `in`.here.volvo.android.customerIngagement.modelRes.EngegementScoreRes
import `in`.here.volvo.android.dealerlocator.RequestGetPlacesId
import `in`.here.volvo.android.dealerlocator.RequestGetPlacesLatLong
import `in`.here.volvo.android.dealerlocator.ResponseGetPlaceLatLong
import `in`.here.volvo.android.dealerlocator.ResponseGetPlacesId
import `in`.here.volvo.android.digitalPayment.RegreshPaymentRequest
import `in`.here.volvo.android.digitalPayment.RegreshPaymentResponse
import `in`.here.volvo.android.digitalPayment.model.CustomerDetailsResponse
import `in`.here.volvo.android.digitalPayment.model.DownloadInvoiceResponse
import `in`.here.volvo.android.digitalPayment.model.GenratePaymentUrlRequest
import `in`.here.volvo.android.digitalPayment.model.GetChassisTypeRequest
import `in`.here.volvo.android.digitalPayment.model.GetChassisTypeResponse
import `in`.here.volvo.android.digitalPayment.model.GetServiceCoupanResponse
import `in`.here.volvo.android.digitalPayment.model.GetServieCoupanRequest
import `in`.here.volvo.android.digitalPayment.model.PaymentConfirmationRequest
import `in`.here.volvo.android.digitalPayment.model.PaymentConfirmationResponse
import `in`.here.volvo.android.digitalPayment.model.PaymentUrlResponse
import `in`.here.volvo.android.digitalPayment.model.PlansModel
import `in`.here.volvo.android.digitalPayment.model.TotalPriceRequest
import `in`.here.volvo.android.digitalPayment.model.TotalPriceResponse
import `in`.here.volvo.android.digitalPayment.model.offlinePaymentRequest
import `in`.here.volvo.android.digitalPayment.model.paymentSucess.SucessPayRes
import `in`.here.volvo.android.e_cabinate.model.ECabinateRequest
import `in`.here.volvo.android.e_cabinate.model.ECabinateResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeSummaryModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EVCheck
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EVGraphModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EVInsightModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestChargeModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.Response
import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.FleetDBMBoosterRequest
import `in`.here.volvo.android.fleetdashboard.model.TodaysPerformanceResponse
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetDBResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.AdBlueApplicableRequest
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.AdBlueApplicableResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListAdBlueResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListRequest
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.FuelChartRequest
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.FuelChartRequestAdBlue
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.FuelChartResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.GetVehicleResponse
import `in`.here.volvo.android.fuelmanagement.model.AdBlueEventRequest
import `in`.here.volvo.android.fuelmanagement.model.AdBlueEventResponse
import `in`.here.volvo.android.fuelmanagement.model.CustomerLogRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownResponse
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventResponse
import `in`.here.volvo.android.helpandSupport.SubCatModelForHelpSupport
import `in`.here.volvo.android.helpandSupport.UpdateTicketReqForServer
import `in`.here.volvo.android.helpandSupport.ViewTicketReqForServer
import `in`.here.volvo.android.helpandSupport.getting_started.EicherDemoRequestForClose
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoCategoryRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UserGuideAndVideoTutorialRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UserGuideAndVideoTutorialResponse
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowledgeBaseByCategoryResponse
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowledgeBaseSearchRequest
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowledgeBaseSearchResponse
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowlwdgeBaseByCategoryRequest
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowlwdgeBase_Category_Response
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideVideoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial.UserGuideVideoTutorialsRequest
import `in`.here.volvo.android.helpandSupport.model.RemoveMultipleVehicleRes
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.helpandSupport.model.RequestDummyVehicle
import `in`.here.volvo.android.helpandSupport.model.ResponseDummyVehicle
import `in`.here.volvo.android.helpandSupport.model.TicketDetailApiRes
import `in`.here.volvo.android.helpandSupport.model.onBordRes.OnBordRes
import `in`.here.volvo.android.helpandSupport.myEicherIssue.CatDetailResponseInMyEicher
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.CustomerDeatilReq
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.HelpAndSupportCatRequest
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.MyEicherIssueRequest
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes.UserDetailRes
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales.SalesRequest
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales.SalesResponse
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicleDetailRes.VehicleDetailResByChassis
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleSearchRequest
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleSearchResponse
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.AddVehicleListRes
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.GetQuetionsRes
import `in`.here.volvo.android.helpandSupport.selectCatQue.SubCatSelectedQueModel
import `in`.here.volvo.android.home.RequestSubscriptionCount
import `in`.here.volvo.android.home.ResponseServiceAlertsFleetHealth
import `in`.here.volvo.android.home.ResponseSubscriptionCount
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownResponse
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventResponse
import `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel.KnowledgeCenterCategoryModel
import `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel.KnowledgeCenterSearchdocModel
import `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel.KnowledgeCenterSubCatModel
import `in`.here.volvo.android.liveUptimeTracker.RequestLiveUptimeTracker
import `in`.here.volvo.android.liveUptimeTracker.ResponseLiveUptimeTracker
import `in`.here.volvo.android.liveUptimeTracker.ResponseUptimeBreakdown
import `in`.here.volvo.android.manageFleet.model.OpenJobCardByChassisResponse
import `in`.here.volvo.android.manageFleet.model.PojoFleetManager
import `in`.here.volvo.android.manageFleet.model.PojoRecentAlerts
import `in`.here.volvo.android.manageFleet.model.PojoSoftOffer
import `in`.here.volvo.android.manageFleet.model.PojoUpdateRegistration
import `in`.here.volvo.android.manageFleet.model.RecentAlertsResponse
import `in`.here.volvo.android.manageFleet.model.RequestGetSegmentList
import `in`.here.volvo.android.manageFleet.model.ResponseGetFleetManager
import `in`.here.volvo.android.manageFleet.model.ResponseGetSegmentList
import `in`.here.volvo.android.manageFleet.model.ResponseOneVehicleServiceAlert
import `in`.here.volvo.android.manageFleet.model.ResponseVehicleComplaintList
import `in`.here.volvo.android.manageFleet.model.VDSoftOfferRespose
import `in`.here.volvo.android.marketplace.model.ServiceOfferingRespModel
import `in`.here.volvo.android.marketplace.model.ServiceOfferingResponseObject
import `in`.here.volvo.android.model.CbopDashboardCardDetailResponse
import `in`.here.volvo.android.model.CbopResponse
import `in`.here.volvo.android.model.CurrentVehLocResponse
import `in`.here.volvo.android.model.DriverDashboardDetailRequest
import `in`.here.volvo.android.model.DriverDashboardDetailResponse
import `in`.here.volvo.android.model.DriverDashboardInsightVehicleDetailRequest
import `in`.here.volvo.android.model.DriverDashboardProductivityDetailResponse
import `in`.here.volvo.android.model.FleetResponse
import `in`.here.volvo.android.model.GetAppVersionResponse
import `in`.here.volvo.android.model.GetFertCodeResponse
import `in`.here.volvo.android.model.LiveClusterResponse
import `in`.here.volvo.android.model.ModelDealerByNameLocation
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ModelGetCityWIseDealers
import `in`.here.volvo.android.model.ModelGetDefLevel
import `in`.here.volvo.android.model.ModelHearByDealers
import `in`.here.volvo.android.model.ModelInvitedGetList
import `in`.here.volvo.android.model.ModelNearbyLocators
import `in`.here.volvo.android.model.RequestAMCRenewalAlert
import `in`.here.volvo.android.model.RequestEicherLiveConsent
import `in`.here.volvo.android.model.RequestMarketPlace
import `in`.here.volvo.android.model.RequestMyBookong
import `in`.here.volvo.android.model.ResponseAddComplaint
import `in`.here.volvo.android.model.ResponseAddNewQuery
import `in`.here.volvo.android.model.ResponseAddUser
import `in`.here.volvo.android.model.ResponseAdvanceSearch
import `in`.here.volvo.android.model.ResponseAmcRenewalAlert
import `in`.here.volvo.android.model.ResponseAssignvegicle
import `in`.here.volvo.android.model.ResponseBookService
import `in`.here.volvo.android.model.ResponseBookedServices
import `in`.here.volvo.android.model.ResponseBreakdownManager
import `in`.here.volvo.android.model.ResponseCancelBooking
import `in`.here.volvo.android.model.ResponseChangeLanguage
import `in`.here.volvo.android.model.ResponseCompalintSubcategory
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseComplaintList
import `in`.here.volvo.android.model.ResponseComplaintStatus
import `in`.here.volvo.android.model.ResponseDashBoardVehicleCount
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseDealerState
import `in`.here.volvo.android.model.ResponseDriverDetailsByChasis
import `in`.here.volvo.android.model.ResponseEOSStatus
import `in`.here.volvo.android.model.ResponseEicherLiveConsent
import `in`.here.volvo.android.model.ResponseEventList
import `in`.here.volvo.android.model.ResponseFaq
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGenrateOTP
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail
import `in`.here.volvo.android.model.ResponseGetServiceRequestSales
import `in`.here.volvo.android.model.ResponseGetServiceRequestSalesDetail
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
import `in`.here.volvo.android.model.ResponseGetallqueries
import `in`.here.volvo.android.model.ResponseJobCardHeader
import `in`.here.volvo.android.model.ResponseJobCardLineItemNew
import `in`.here.volvo.android.model.ResponseLoginNew
import `in`.here.volvo.android.model.ResponseLogout
import `in`.here.volvo.android.model.ResponseMarketPlace
import `in`.here.volvo.android.model.ResponseMarketPlaceService
import `in`.here.volvo.android.model.ResponseMyBooking
import `in`.here.volvo.android.model.ResponseMyDocumentRemainder
import `in`.here.volvo.android.model.ResponseNearByDelers
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.model.ResponseNewRequestSave
import `in`.here.volvo.android.model.ResponseProductCatSubcat
import `in`.here.volvo.android.model.ResponseProductDetails
import `in`.here.volvo.android.model.ResponseProductDropDownData
import `in`.here.volvo.android.model.ResponseProductList
import `in`.here.volvo.android.model.ResponseProductivityRequestEdit
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import `in`.here.volvo.android.model.ResponseQuickAction
import `in`.here.volvo.android.model.ResponseResendInvite
import `in`.here.volvo.android.model.ResponseSaveSoftOffer
import `in`.here.volvo.android.model.ResponseSaveToken
import `in`.here.volvo.android.model.ResponseServiceAlerts
import `in`.here.volvo.android.model.ResponseServiceHistoryNew
import `in`.here.volvo.android.model.ResponseSubcategoryDetaildata
import `in`.here.volvo.android.model.ResponseSuccess
import `in`.here.volvo.android.model.ResponseTelematicsSaveSoftOffer
import `in`.here.volvo.android.model.ResponseTicker
import `in`.here.volvo.android.model.ResponseUpcomingActions
import `in`.here.volvo.android.model.ResponseUpdateAlertCount
import `in`.here.volvo.android.model.ResponseUpdatePassword
import `in`.here.volvo.android.model.ResponseUpdateProfile
import `in`.here.volvo.android.model.ResponseValidateOTP
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.model.ResponseVehicleUsageTracker
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.model.ResponsegetAlertCount
import `in`.here.volvo.android.model.ResponsegetDocList
import `in`.here.volvo.android.model.ResponsevehicleMetric
import `in`.here.volvo.android.model.ResposneSinup
import `in`.here.volvo.android.model.ResposneValidateMobile
import `in`.here.volvo.android.model.TokenRequestData
import `in`.here.volvo.android.model.UserAlertModelResponse
import `in`.here.volvo.android.model.UserAlertRequest
import `in`.here.volvo.android.modelServer.BellIconCatCountResponse
import `in`.here.volvo.android.modelServer.PojoAddComplaint
import `in`.here.volvo.android.modelServer.PojoAddNewQuery
import `in`.here.volvo.android.modelServer.PojoAddUserRequest
import `in`.here.volvo.android.modelServer.PojoAlertConsentApi
import `in`.here.volvo.android.modelServer.PojoAssignPilotFleet
import `in`.here.volvo.android.modelServer.PojoAssignVehicle
import `in`.here.volvo.android.modelServer.PojoBookService
import `in`.here.volvo.android.modelServer.PojoBookedServices
import `in`.here.volvo.android.modelServer.PojoBreakdownSave
import `in`.here.volvo.android.modelServer.PojoCancelBooking
import `in`.here.volvo.android.modelServer.PojoChangeLanguage
import `in`.here.volvo.android.modelServer.PojoCommercial
import `in`.here.volvo.android.modelServer.PojoCommercialInsurance
import `in`.here.volvo.android.modelServer.PojoComplaintStatus
import `in`.here.volvo.android.modelServer.PojoDashVehicleCount
import `in`.here.volvo.android.modelServer.PojoDealerList
import `in`.here.volvo.android.modelServer.PojoDealerLocator
import `in`.here.volvo.android.modelServer.PojoDeleteAlertItem
import `in`.here.volvo.android.modelServer.PojoDeleteAlertItemAll
import `in`.here.volvo.android.modelServer.PojoDeleteManagers
import `in`.here.volvo.android.modelServer.PojoDriverDetailsByChasis
import `in`.here.volvo.android.modelServer.PojoEOSStatus
import `in`.here.volvo.android.modelServer.PojoEicherLive
import `in`.here.volvo.android.modelServer.PojoExtendedWarnty
import `in`.here.volvo.android.modelServer.PojoFaqDetails
import `in`.here.volvo.android.modelServer.PojoGetAssignedVehicleList
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.modelServer.PojoGetDealerCityWise
import `in`.here.volvo.android.modelServer.PojoGetEosPerformanceDetail
import `in`.here.volvo.android.modelServer.PojoGetFertId
import `in`.here.volvo.android.modelServer.PojoGetNerarByDealers
import `in`.here.volvo.android.modelServer.PojoGetServiceRequesSalestDetail
import `in`.here.volvo.android.modelServer.PojoGetServiceRequest
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestDetail
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestSales
import `in`.here.volvo.android.modelServer.PojoGetVehicleDetail
import `in`.here.volvo.android.modelServer.PojoGetVehicleDetailByType
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.modelServer.PojoGetVehiclesWithPagination
import `in`.here.volvo.android.modelServer.PojoGetallQueries
import `in`.here.volvo.android.modelServer.PojoInvitedList
import `in`.here.volvo.android.modelServer.PojoJobCardLineItem
import `in`.here.volvo.android.modelServer.PojoLoginRequest
import `in`.here.volvo.android.modelServer.PojoLoginRequestWithOTP
import `in`.here.volvo.android.modelServer.PojoMarketPlaceProviderRequest
import `in`.here.volvo.android.modelServer.PojoMarketPlaceRequest
import `in`.here.volvo.android.modelServer.PojoMobileRegisterValidOrNot
import `in`.here.volvo.android.modelServer.PojoNearByDealers
import `in`.here.volvo.android.modelServer.PojoNewServiceRequestSave
import `in`.here.volvo.android.modelServer.PojoOTPRequest
import `in`.here.volvo.android.modelServer.PojoProductDetailsNew
import `in`.here.volvo.android.modelServer.PojoProductDropdownData
import `in`.here.volvo.android.modelServer.PojoProductList
import `in`.here.volvo.android.modelServer.PojoQuickAction
import `in`.here.volvo.android.modelServer.PojoRequestEdit
import `in`.here.volvo.android.modelServer.PojoRescheduleBookService
import `in`.here.volvo.android.modelServer.PojoResendInvite
import `in`.here.volvo.android.modelServer.PojoResponseProductDetails
import `in`.here.volvo.android.modelServer.PojoResponsePromotion
import `in`.here.volvo.android.modelServer.PojoResponseSubCatComplaint
import `in`.here.volvo.android.modelServer.PojoSaveFireBaseToken
import `in`.here.volvo.android.modelServer.PojoSaveSoftOffer
import `in`.here.volvo.android.modelServer.PojoSearchDealerName
import `in`.here.volvo.android.modelServer.PojoSendOtpForRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoServiceAlertServ
import `in`.here.volvo.android.modelServer.PojoServiceAlerts
import `in`.here.volvo.android.modelServer.PojoSinupRequest
import `in`.here.volvo.android.modelServer.PojoSubCatDeatailData
import `in`.here.volvo.android.modelServer.PojoSubmitSalesEnquiryForm
import `in`.here.volvo.android.modelServer.PojoUpdatealertcount
import `in`.here.volvo.android.modelServer.PojoUpdatedMobileNumberRequest
import `in`.here.volvo.android.modelServer.PojoValidateOTPRemoveVehicleRequest
import `in`.here.volvo.android.modelServer.PojoValidatedMobileRequest
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.modelServer.PojoWorkShopShowRooms
import `in`.here.volvo.android.modelServer.PojoWorkshoprepair
import `in`.here.volvo.android.modelServer.PojovehicleMetric
import `in`.here.volvo.android.modelServer.PojovehicleUsageTracker
import `in`.here.volvo.android.modelServer.RequestPojoForBellAlertUpdate
import `in`.here.volvo.android.modelServer.RequestPojoForBellList
import `in`.here.volvo.android.modelServer.RequestPojoForOnbordOrNot
import `in`.here.volvo.android.modelServer.RequestUsesEngement
import `in`.here.volvo.android.modelServer.bellIconModel.BellIconResponse
import `in`.here.volvo.android.modelServer.connectedVehicles.ConnectedVehicleRes
import `in`.here.volvo.android.modelServer.pojoDashBoardCommon
import `in`.here.volvo.android.monthly_report.model.FleetReportRequest
import `in`.here.volvo.android.monthly_report.model.FleetVehicleReportRequest
import `in`.here.volvo.android.monthly_report.model.MonthListInReportRes
import `in`.here.volvo.android.monthly_report.model.MonthReportResponse
import `in`.here.volvo.android.myDocuments.DocumentDeleteRequest
import `in`.here.volvo.android.mySubcription.model.AllPlansModel
import `in`.here.volvo.android.mySubcription.model.AmcUtilizationRequest
import `in`.here.volvo.android.mySubcription.model.CancelReqPojo
import `in`.here.volvo.android.mySubcription.model.CreatePaymentReqPojo
import `in`.here.volvo.android.mySubcription.model.PaymentStatusReqPojo
import `in`.here.volvo.android.mySubcription.model.ResponseAMC
import `in`.here.volvo.android.mySubcription.model.ResponseAMCUtilization
import `in`.here.volvo.android.mySubcription.model.ResponseCommercialInsurance
import `in`.here.volvo.android.mySubcription.model.SmartSolutionRequest
import `in`.here.volvo.android.mySubcription.model.Warnty.EligibleRes
import `in`.here.volvo.android.mySubcription.model.Warnty.ResActiveWaranty
import `in`.here.volvo.android.mySubcription.model.cancelRes.CancelResWarnty
import `in`.here.volvo.android.mySubcription.model.creatPayment.CreatePayRes
import `in`.here.volvo.android.mySubcription.model.smartSolutionRes.SmartSolutionRes
import `in`.here.volvo.android.newloginchanges.model.PojoSearchUser
import `in`.here.volvo.android.newloginchanges.model.PojoSendOtp
import `in`.here.volvo.android.newloginchanges.model.PojoUpdateMobileEmail
import `in`.here.volvo.android.newloginchanges.model.ResponseSearchElUser
import `in`.here.volvo.android.newloginchanges.model.ResponseSendOtp
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.promisepoints.model.ModelAvailablePointsRequest
import `in`.here.volvo.android.promisepoints.model.ModelAvailablePointsResponse
import `in`.here.volvo.android.promisepoints.model.ModelCustomerListResponse
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsRequest
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsResponse
import `in`.here.volvo.android.raiseRequestLoginSinup.model.RequestRaiseServer
import `in`.here.volvo.android.raiseRequestLoginSinup.model.ResponseRaiseRequestServer
import `in`.here.volvo.android.servicehistory.filter.Model.InvoiceNumberResponse
import `in`.here.volvo.android.servicehistory.filter.Model.JobNumberRequest
import `in`.here.volvo.android.servicehistory.filter.Model.JobNumberResponse
import `in`.here.volvo.android.servicehistory.filter.Model.PartDescriptionResponse
import `in`.here.volvo.android.trackfleet.model.DeleteLocationResponse
import `in`.here.volvo.android.trackfleet.model.POICodesResponse
import `in`.here.volvo.android.trackfleet.model.POIDetailsRequest
import `in`.here.volvo.android.trackfleet.model.POIResponse
import `in`.here.volvo.android.trackfleet.model.PojoDeleteLocationBody
import `in`.here.volvo.android.trackfleet.model.PojoGetVehicleLocationBody
import `in`.here.volvo.android.trackfleet.model.PojoSaveLocationBody
import `in`.here.volvo.android.trackfleet.model.PojoUpdateLocationBody
import `in`.here.volvo.android.trackfleet.model.ResponseMboosterData
import `in`.here.volvo.android.trackfleet.model.RoutePlayBackRequest
import `in`.here.volvo.android.trackfleet.model.RoutePlayBackResponse
import `in`.here.volvo.android.trackfleet.model.SaveLocationResponse
import `in`.here.volvo.android.trackfleet.model.ShareLocationModel
import `in`.here.volvo.android.trackfleet.model.UpdateLocationResponse
import `in`.here.volvo.android.trackfleet.model.VehiceLocationResponse
import `in`.here.volvo.android.uptime.model.RequestFleetHealthTab
import `in`.here.volvo.android.userAlerts.model.EicherConsentDescriptionRequest
import `in`.here.volvo.android.userAlerts.model.EicherConsentRequest
import `in`.here.volvo.android.userAlerts.model.EicherConsentResponse
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.vecvgmaputils.models.GeoCodeResponseObject
import `in`.here.volvo.android.utils.vecvheremaputils.models.HereMapPlacesSuggestionResponseObject
import `in`.here.volvo.android.utils.vecvheremaputils.models.HmapGeoCodeResponseObject
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImmobilzeDeMobilzeRequestModel
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImobilizeSummryRequestModel
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImobilizeVehiRes
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImobilizeVehiclesRequestModel
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.ImmoDemobRes
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.SummaryRes
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount.DeviceCountRes
import `in`.here.volvo.modelServer.PojoSaveSoftOfferNew
import `in`.here.volvo.modelServer.PojoSearchVehicle
import `in`.here.volvo.modelServer.PojoSubmitNewServiceRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API methods and the endpoints they call.
 */
interface ApiInterface {

    /**
     * Only the deviceId header is sent, with no authorization or secret-key, so this call needs no
     * token. The body is PojoSinupNewRequest from the app's root package. It is not the
     * modelServer PojoSinupRequest that OTPGenerate takes, so the two bodies cannot be swapped.
     * The parameter devuceId carries the deviceId header value.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/signup")
    fun SinupAPi(@Header("deviceId") devuceId: String, @Body Pojo: PojoSinupNewRequest): Call<ResposneSinup>

    /**
     * Takes PojoSinupRequest and sends deviceId only, like SinupAPi. The returned Call can be run
     * once; a retry after a failure needs clone() to get a fresh Call with the same request.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/generateotp")
    fun OTPGenerate(@Header("deviceId") devuceId: String, @Body Pojo: PojoSinupRequest): Call<ResponseGenrateOTP>

    /**
     * Another deviceId-only call. Its body PojoOTPRequest and reply ResponseValidateOTP differ
     * from OTPGenerate's types, so the two OTP calls cannot share one request object or one
     * callback type.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/validateotp")
    fun OTPValidate(@Header("deviceId") devuceId: String, @Body ValidateOtp: PojoOTPRequest): Call<ResponseValidateOTP>

    /**
     * PojoLoginRequest is also the body of UpdatePassword and DealerVecvLoginAPI. ResponseLoginNew
     * is also returned by DealerVecvLoginAPI, LoginAPIWithOTP and NewToken, so a field change in
     * either model reaches all of those endpoints at once.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/login")
    fun LoginAPI(@Header("deviceId") devuceId: String, @Body requestlogin: PojoLoginRequest): Call<ResponseLoginNew>

    /**
     * This is the only PUT in the interface. It reuses PojoLoginRequest as its body and sends no
     * authorization header, only deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @PUT("user/updatepassword")
    fun UpdatePassword(@Header("deviceId") devuceId: String, @Body requestlogin: PojoLoginRequest): Call<ResponseUpdatePassword>

    /**
     * Uses the same body and reply types as LoginAPI but posts to user/validateUser, so a caller
     * can switch between the two endpoints without changing its request object or its callback
     * type.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/validateUser")
    fun DealerVecvLoginAPI(@Header("deviceId") devuceId: String, @Body requestlogin: PojoLoginRequest): Call<ResponseLoginNew>

    /**
     * Takes its own PojoLoginRequestWithOTP body but decodes into ResponseLoginNew, the same model
     * as the password logins. Code that handles a login reply can therefore serve all of them.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/authenticateByOtp")
    fun LoginAPIWithOTP(@Header("deviceId") devuceId: String, @Body requestlogin: PojoLoginRequestWithOTP): Call<ResponseLoginNew>

    /**
     * This is the first call that carries all three credentials. Their order here is deviceId,
     * authorization, secret-key. All three are plain Strings, so arguments passed in the wrong
     * order still compile and send each value under the wrong header name.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/adduser")
    fun AddUser(@Header("deviceId") devuceId: String,
                @Header("authorization") Authorization: String,
                @Header("secret-key") secret_Key: String,
                @Body requestAddUser: PojoAddUserRequest): Call<ResponseAddUser>

    /**
     * Three methods post to vehicle/getVehicleList: this one, which sends PojoGetVehicles and
     * reads ResponseNewGetVehicleList, and the two GetVehiclesListPagination overloads. The body
     * type chosen decides which reply model the converter fills from the same endpoint.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getVehicleList")
    fun GetVehiclesList(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body requestAddUser: PojoGetVehicles): Call<ResponseNewGetVehicleList>

    /**
     * One of two overloads that differ only in body type. Kotlin chooses the overload at compile
     * time from the argument's static type, and Retrofit parses each overload's annotations
     * separately. Passing a ManageFleetRequestModel gives Call<ManageFleetResponse>.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getVehicleList")
    fun GetVehiclesListPagination(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body requestAddUser: ManageFleetRequestModel): Call<ManageFleetResponse>

    /**
     * The second overload takes PojoGetVehiclesWithPagination and decodes into
     * ResponseGetVehicleListPagination. SearchVehicleList returns that same model, so one list
     * handler can serve both calls.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getVehicleList")
    fun GetVehiclesListPagination(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body requestAddUser: PojoGetVehiclesWithPagination): Call<ResponseGetVehicleListPagination>

    /**
     * PojoSearchVehicle is imported from in.here.volvo.modelServer, a different package from the
     * in.here.volvo.android.modelServer bodies used elsewhere. The reply model matches the
     * PojoGetVehiclesWithPagination overload of GetVehiclesListPagination.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/searchVehicleDetails")
    fun SearchVehicleList(@Header("deviceId") devuceId: String,
                                  @Header("authorization") Authorization: String,
                                  @Header("secret-key") secret_Key: String,
                                  @Body requestAddUser: PojoSearchVehicle): Call<ResponseGetVehicleListPagination>

    /**
     * The reply is ResponseNewGetVehicleList, the same model GetVehiclesList returns, while the
     * body is PojoGetAssignedVehicleList. Headers are passed as deviceId, authorization,
     * secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getAssignedVehicleList")
    fun getAssignedVehicleList(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body requestAddUser: PojoGetAssignedVehicleList): Call<ResponseNewGetVehicleList>

    /**
     * Headers are passed as deviceId, authorization, secret-key. The path has no leading slash, so
     * it is appended to the path of the base URL rather than to the host root.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/vehicle/metric")
    fun GetVehicleMetric(@Header("deviceId") devuceId: String,
                         @Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Body PojoRequest: PojovehicleMetric): Call<ResponsevehicleMetric>

    @POST("user/saveUsageReport")
    fun VehicleUsageTracker(@Header("authorization") Authorization: String,
                            @Header("deviceId") devuceId: String,
                            @Header("secret-key") secret_Key: String,
                            @Body PojoRequest: PojovehicleUsageTracker): Call<ResponseVehicleUsageTracker>

    @Multipart
    @POST("user/updatePersonDetails")
    fun updateUserProfile(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") devuceId: String,
                          @Part("email") strMemail: RequestBody,
                          @Part("addressLine1") strMAddresline1: RequestBody,
                          @Part("birthDate") strMBirthDate: RequestBody,
                          @Part("anniversaryDate") strMAnniversaryDate: RequestBody,
                          @Part("fileName") fileName: RequestBody,
                          @Part image: MultipartBody.Part?,
                          @Part("gender") strMGender: RequestBody,
                          @Part("comChannelPhone") strMComChannelPhone: RequestBody,
                          @Part("comChannelWhatsapp") strMComChannelWhatsApp: RequestBody,
                          @Part("comChannelEmail") strMComChannelEmail: RequestBody,
                          @Part("applicationSelection") strMApplicationSelection: RequestBody,
                          @Part("phone1") strMphone1: RequestBody
    ): Call<ResponseUpdateProfile>

    /**
     * Going by the annotations, the first parameter, named devuceId, fills the Authorization
     * header, and sDevId fills deviceId. HTTP header names are case-insensitive, so this
     * capitalised name reaches the server as the same header as the lowercase "authorization" used
     * elsewhere. It is a GET with no body, so the fixed Content-Type goes out as a plain header.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("user/logout")
    fun LogoutAPI(
        @Header("Authorization") devuceId: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") sDevId: String
    ): Call<ResponseLogout>

    /**
     * Headers are passed as authorization, secret-key, then deviceId (the parameter sDevId). The
     * body PojoChangeLanguage is serialized by the registered converter.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/updatePreferLanguage")
    fun ChangeLanguageAPI(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") sDevId: String,
                          @Body body: PojoChangeLanguage): Call<ResponseChangeLanguage>

    /**
     * Shares dashboard/getDashboardDetails and the reply ResponseServiceAlerts with
     * ServiceAlertsCommonAPi. Only the body type differs, PojoServiceAlerts here, so one result
     * handler fits both calls.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDashboardDetails")
    fun ServiceAlertsOwnerAPi(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Body body: PojoServiceAlerts): Call<ResponseServiceAlerts>

    /**
     * Same path and reply as ServiceAlertsOwnerAPi, but it sends PojoServiceAlertServ. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDashboardDetails")
    fun ServiceAlertsCommonAPi(@Header("deviceId") devuceId: String,
                               @Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Body body: PojoServiceAlertServ): Call<ResponseServiceAlerts>

    /**
     * service/getAppCodeDetails is also the path of GetService_TypeCategory, GetFaqCategories,
     * GetVehicleTypesSoftOfer, GetSegmentList and getCatForHelpAndSupport, each with its own body
     * and reply. This method sends EicherDemoCategoryRequest and reads
     * ResponseVehicleTypSoftOffer, the same reply model as GetService_TypeCategory.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getAppCodeDetails")
    fun getDemoCategory(@Header("authorization") Authorization: String,
               @Header("secret-key") secret_Key: String,
               @Header("deviceId") devuceId: String,
                        @Body body: EicherDemoCategoryRequest): Call<ResponseVehicleTypSoftOffer>

    /**
     * Sends UserGuideVideoTutorialsRequest to cmshandlear/getUserGuide. Headers are passed as
     * authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getUserGuide")
    fun getVideoTutorialsList(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                              @Body body: UserGuideVideoTutorialsRequest): Call<UserGuideVideoResponse>

    /**
     * Path, body type PojoVehicleTypeSoftOfer and reply type are the same as in
     * GetVehicleTypesSoftOfer. The two methods differ only in name and in the name of the deviceId
     * parameter.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getAppCodeDetails")
    fun GetService_TypeCategory(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String,
                                @Body body: PojoVehicleTypeSoftOfer): Call<ResponseVehicleTypSoftOffer>

    /**
     * The reply EicherConsentResponse is also returned by GiveEicherLiveConsent, so both consent
     * calls can share one result handler. Headers are passed as deviceId, authorization,
     * secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getAgreementDetails")
    fun EicherLiveConsentDescription(@Header("deviceId") devuceId: String,
                          @Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Body pojo: EicherConsentDescriptionRequest): Call<EicherConsentResponse>

    /**
     * A GET with no query. GetDocList1 calls the same path with a type query added, and both
     * decode into ResponsegetDocList.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("user/person-document-operation")
    fun GetDocList(@Header("deviceId") devuceId: String,
                   @Header("authorization") Authorization: String,
                   @Header("secret-key") secret_Key: String): Call<ResponsegetDocList>

    /**
     * The type argument is appended as ?type=value after URL encoding. The parameter is a non-null
     * String, so the query is always present.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("user/person-document-operation")
    fun GetDocList1(@Header("deviceId") devuceId: String,
                    @Header("authorization") Authorization: String,
                    @Header("secret-key") secret_Key: String,
                    @Query("type") type: String):  Call<ResponsegetDocList>

    /**
     * The reply ResponseSuccess is also returned by updateCustomLog. Headers are passed as
     * authorization, secret-key, deviceId, while the body DocumentDeleteRequest is sent as JSON.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/deleteDocument")
    fun RequestDeleteDocument(@Header("authorization") Authorization: String,
                   @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: DocumentDeleteRequest): Call<ResponseSuccess>

    /**
     * Sends PojoUpdatealertcount to alert/updatePersonAlertCount. Headers are passed as deviceId,
     * authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/updatePersonAlertCount")
    fun UpdateAlertCount(@Header("deviceId") devuceId: String,
                         @Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Body body: PojoUpdatealertcount): Call<ResponseUpdateAlertCount>

    /**
     * A GET with no body, so the declared Content-Type is sent only as a header. The trailing
     * comma after the last parameter is legal Kotlin.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("dashboard/getTickerStatusDetails")
    fun getTickerData(@Header("authorization") Authorization: String,
                   @Header("secret-key") secret_Key: String,
                  @Header("deviceId") devuceId: String,
                  ): Call<ResponseTicker>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/getPersonAlertCount")
    fun GetAlertCount(@Header("deviceId") devuceId: String,
                      @Header("authorization") Authorization: String,
                      @Header("secret-key") secret_Key: String,
                      ): Call<ResponsegetAlertCount>

    /**
     * The reply ResponseResendInvite is also returned by DeleteMangersPilots. Headers are passed
     * as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/resendInvite")
    fun ResendInvite(@Header("deviceId") devuceId: String,
                     @Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Body body: PojoResendInvite): Call<ResponseResendInvite>

    /**
     * reminder/registerComplaint is also the path of registerComplaint, which sends SalesRequest
     * and reads SalesResponse. This method pairs PojoAddComplaint with ResponseAddComplaint.
     * Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/registerComplaint")
    fun ComplaintRegister(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") sDevId: String,
                          @Body body: PojoAddComplaint): Call<ResponseAddComplaint>

    /**
     * Decodes into ResponseResendInvite, the same model ResendInvite uses, although the path is
     * user/deletePerson. Headers are passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/deletePerson")
    fun DeleteMangersPilots(@Header("deviceId") devuceId: String,
                            @Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Body body: PojoDeleteManagers): Call<ResponseResendInvite>

    /**
     * Sends PojoBreakdownSave and decodes into ResponseBreakdownManager. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("breakdown/save")
    fun BreakdownApiReport(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Body body: PojoBreakdownSave): Call<ResponseBreakdownManager>

    /**
     * Sends PojoFaqDetails to cmshandlear/faqDetails and decodes into ResponseFaq. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/faqDetails")
    fun GetFaqDetails(@Header("deviceId") devuceId: String,
                      @Header("authorization") Authorization: String,
                      @Header("secret-key") secret_Key: String,
                      @Body body: PojoFaqDetails): Call<ResponseFaq>

    /**
     * Sends the same body type as GetService_TypeCategory to the same path but decodes into
     * ResponseFaqCategories. The method called, not the request, decides the reply model. Headers
     * are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getAppCodeDetails")
    fun GetFaqCategories(@Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Header("deviceId") sDevId: String,
                         @Body body: PojoVehicleTypeSoftOfer): Call<ResponseFaqCategories>

    /**
     * A POST with no body, so Retrofit sends an empty payload. The trailing comma before the
     * closing parenthesis is legal Kotlin.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getDealerState")
    fun GetStates(@Header("deviceId") devuceId: String,
                  @Header("authorization") Authorization: String,
                  @Header("secret-key") secret_Key: String,
                 ): Call<ResponseDealerState>

    /**
     * networklocator/dealerLocator is also posted to by GetDealerByCity with
     * PojoGetDealerCityWise. This method sends PojoDealerLocator and reads ResponseDealerLocators.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/dealerLocator")
    fun GetDealersLocator(@Header("deviceId") devuceId: String,
                          @Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Body body: PojoDealerLocator): Call<ResponseDealerLocators>

    /**
     * Sends PojoWorkShopShowRooms to networklocator/getdealerbycord and decodes into
     * ResponseWorkshopShowroomList. Headers are passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getdealerbycord")
    fun GetShowroomAndWorkshops(@Header("deviceId") devuceId: String,
                          @Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Body body: PojoWorkShopShowRooms): Call<ResponseWorkshopShowroomList>

    /**
     * Sends PojoGetCityServer to networklocator/getCities. GetCityAndPincodes uses the different
     * path networklocator/getCityList and a different reply model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getCities")
    fun GetCity(@Header("deviceId") devuceId: String,
                @Header("authorization") Authorization: String,
                @Header("secret-key") secret_Key: String,
                @Body body: PojoGetCityServer): Call<ModelGetCities>

    /**
     * Sends RequestCityAndPincode and decodes into CityAndPincodeResponse. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getCityList")
    fun GetCityAndPincodes(@Header("deviceId") devuceId: String,
                @Header("authorization") Authorization: String,
                @Header("secret-key") secret_Key: String,
                @Body body: RequestCityAndPincode): Call<CityAndPincodeResponse>

    /**
     * The reply ModelGetCityWIseDealers is shared with GetDealerByCityList, which posts to
     * networklocator/getDealer instead. GetDealersLocator also posts to this same path.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/dealerLocator")
    fun GetDealerByCity(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body body: PojoGetDealerCityWise): Call<ModelGetCityWIseDealers>

    /**
     * Decodes into the same ModelGetCityWIseDealers as GetDealerByCity but posts a PojoDealerList
     * to networklocator/getDealer.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getDealer")
    fun GetDealerByCityList(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body body: PojoDealerList): Call<ModelGetCityWIseDealers>

    /**
     * Sends PojoSearchDealerName and decodes into ModelDealerByNameLocation. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getDealerByNameOrLocation")
    fun GetDealersBySearch(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Body body: PojoSearchDealerName): Call<ModelDealerByNameLocation>

    /**
     * Sends PojoNearByDealers to networklocator/getDealerDetailsByLatAndLong and decodes into
     * ResponseNearByDelers.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getDealerDetailsByLatAndLong")
    fun GetNearByDealers(@Header("deviceId") devuceId: String,
                         @Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Body body: PojoNearByDealers): Call<ResponseNearByDelers>

    /**
     * Only deviceId is sent, with no authorization or secret-key. The short path partsQuery is
     * appended directly to the base URL's path.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partsQuery")
    fun GetAllQuery(@Header("deviceId") devuceId: String,
                    @Body body: PojoGetallQueries): Call<ResponseGetallqueries>

    /**
     * Decodes into VDSoftOfferRespose, the same model as GetVdSoftOfferData. The body is
     * PojoUpdateRegistration, from the manageFleet model package.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/updateVehicleRegistationNo")
    fun UpdateRegistrationNumber(@Header("deviceId") devuceId: String,
                                 @Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Body body: PojoUpdateRegistration): Call<VDSoftOfferRespose>

    /**
     * reminder/saveSoftOffer is also the path of SaveSoftOfer. This method sends
     * PojoSaveSoftOfferNew (from in.here.volvo.modelServer) and reads
     * ResponseTelematicsSaveSoftOffer, while SaveSoftOfer sends PojoSaveSoftOffer and reads
     * ResponseSaveSoftOffer.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/saveSoftOffer")
    fun TelematicsSaveSoftOfer(@Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Header("deviceId") sDevId: String,
                               @Body body: PojoSaveSoftOfferNew): Call<ResponseTelematicsSaveSoftOffer>

    /**
     * workflow-services/saveWorkFlow is also the path of RequestEditproductivity, both
     * SaveServiceRequest overloads, submitSalesEnquiryForm and submitIAmInterestedFormApi. This
     * method takes the same PojoSaveSoftOfferNew as TelematicsSaveSoftOfer, so one object can be
     * posted to either endpoint.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveWorkFlow")
    fun SubmitSoftOffer(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") sDevId: String,
                        @Body body: PojoSaveSoftOfferNew): Call<ResponseSaveSoftOffer>

    /**
     * Sends PojoSaveSoftOffer to the same path as TelematicsSaveSoftOfer. It decodes into
     * ResponseSaveSoftOffer, the model SubmitSoftOffer and submitIAmInterestedFormApi also return.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/saveSoftOffer")
    fun SaveSoftOfer(@Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Header("deviceId") sDevId: String,
                     @Body body: PojoSaveSoftOffer): Call<ResponseSaveSoftOffer>

    /**
     * service/save is shared with ReScheduleBookServiceAPI, and both decode into
     * ResponseBookService. This method's body is PojoBookService.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/save")
    fun BookServiceAPI(@Header("deviceId") devuceId: String,
                       @Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                                 @Body body: PojoBookService): Call<ResponseBookService>

    /**
     * Same path and reply as BookServiceAPI, but it sends PojoRescheduleBookService. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/save")
    fun ReScheduleBookServiceAPI(@Header("deviceId") devuceId: String,
                       @Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                       @Body body: PojoRescheduleBookService): Call<ResponseBookService>

    /**
     * Sends PojoCancelBooking to service/getServiceLevelCode and decodes into
     * ResponseCancelBooking. cancelBookingService posts different models to service/cancel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getServiceLevelCode")
    fun CancelbookItemAPI(@Header("deviceId") devuceId: String,
                          @Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                                 @Body body: PojoCancelBooking): Call<ResponseCancelBooking>

    /**
     * Posts PojoRequestEdit to workflow-services/saveWorkFlow and decodes into
     * ResponseProductivityRequestEdit. Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveWorkFlow")
    fun RequestEditproductivity(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") sDevId: String,
                                @Body body: PojoRequestEdit): Call<ResponseProductivityRequestEdit>

    /**
     * Sends PojoBookedServices to service/vehicleServiceBookingList. getMyBookingData posts to the
     * different path service/getServiceBookingList.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/vehicleServiceBookingList")
    fun ViewBookServiceAPI(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                                 @Body body: PojoBookedServices): Call<ResponseBookedServices>

    /**
     * One of two SaveServiceRequest overloads. Kotlin chooses between them by the body's static
     * type. Both decode into ResponseNewRequestSave, so one callback serves either. This overload
     * takes PojoSubmitNewServiceRequest from in.here.volvo.modelServer.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveWorkFlow")
    fun SaveServiceRequest(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Body body: PojoSubmitNewServiceRequest): Call<ResponseNewRequestSave>

    /**
     * This overload takes PojoNewServiceRequestSave from in.here.volvo.android.modelServer. Path,
     * headers and reply match the other overload.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveWorkFlow")
    fun SaveServiceRequest(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Body body: PojoNewServiceRequestSave): Call<ResponseNewRequestSave>

    /**
     * Decodes into ResponseSaveToken, the same model SaveFireBaseToken returns. Headers are passed
     * as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveWorkFlow")
    fun submitSalesEnquiryForm(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String,
                                @Body body: PojoSubmitSalesEnquiryForm): Call<ResponseSaveToken>

    @GET("reminder/getCategoryLanguageAndDevision")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun GetComplaintCat_Division(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String): Call<ResponseComplaintCategory>

    /**
     * A GET with no query parameters, decoded into ResponseComplaintList. Headers are passed as
     * authorization, secret-key, deviceId.
     */
    @GET("reminder/getComplaintList")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun GetComplaintList(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String): Call<ResponseComplaintList>

    /**
     * Sends PojoResponseSubCatComplaint to reminder/getSubCategory and decodes into
     * ResponseCompalintSubcategory.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/getSubCategory")
    fun GetComplaintSubcategory(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") sDevId: String,
                                @Body body: PojoResponseSubCatComplaint): Call<ResponseCompalintSubcategory>

    /**
     * Sends PojoComplaintStatus to reminder/getComplaintStatus and decodes into
     * ResponseComplaintStatus.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/getComplaintStatus")
    fun GetComplaintStatus(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") sDevId: String,
                                @Body body: PojoComplaintStatus): Call<ResponseComplaintStatus>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getClosedJobCardHeader")
    fun ServiceHistoryJobCardHeader(@Header("deviceId") devuceId: String,
                                    @Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Body body: JsonObject?): Call<ResponseServiceHistoryNew>

    /**
     * Sends PojoJobCardLineItem and decodes into ResponseJobCardLineItemNew. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getClosedJobCardLineItem")
    fun ServiceHistoryJobCardLineItem(@Header("deviceId") devuceId: String,
                                      @Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Body body: PojoJobCardLineItem): Call<ResponseJobCardLineItemNew>

    /**
     * cmshandlear/searchServiceSolution is also the path of getSearchServiceSolution,
     * saveMostViewOffering and searchServiceSolution. Each of them decodes into its own model;
     * this one reads ResponseMarketPlaceService.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/searchServiceSolution")
    fun GetMarketPlaceService(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") deviceId: String,
                              @Body body: PojoMarketPlaceRequest): Call<ResponseMarketPlaceService>

    /**
     * Decodes into ResponseMarketPlaceService like GetMarketPlaceService. The path is shared with
     * getServiceProvidersApi, which sends CommonRequestModel instead.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getServiceProvider")
    fun GetMarketPlaceServiceProvider(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") deviceId: String,
                                 @Body body: PojoMarketPlaceProviderRequest): Call<ResponseMarketPlaceService>

    /**
     * Sends PojoProductList to product/getProductList. Headers are passed as authorization,
     * secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("product/getProductList")
    fun GetproductList(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") deviceId: String,
                                @Body body: PojoProductList): Call<ResponseProductList>

    /**
     * The path is also used by getPromotionalBannersApi, which sends CommonRequestModel and reads
     * a generic ApiResponseSingleObject wrapper instead of ResponsePromotionCardDetails.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getPromotionalCardDetails")
    fun GetpromotionalDashboardbanner(@Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                       @Header("deviceId") deviceId: String,
                       @Body body: PojoResponsePromotion): Call<ResponsePromotionCardDetails>

    /**
     * Sends PojoProductDropdownData to product/getDropdownList and decodes into
     * ResponseProductDropDownData.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("product/getDropdownList")
    fun GetProductDropDown(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") deviceId: String,
                           @Body body: PojoProductDropdownData): Call<ResponseProductDropDownData>

    /**
     * Sends PojoSubCatDeatailData to product/getProductDetailList and decodes into
     * ResponseSubcategoryDetaildata.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("product/getProductDetailList")
    fun GetSubCatProductDetails(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") deviceId: String,
                           @Body body: PojoSubCatDeatailData): Call<ResponseSubcategoryDetaildata>

    /**
     * product/getProductDetail is shared with GetProductDetailsByProductId, and both decode into
     * ResponseProductDetails. This method's body is PojoResponseProductDetails.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("product/getProductDetail")
    fun GetProductDetails(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") deviceId: String,
                                @Body body: PojoResponseProductDetails): Call<ResponseProductDetails>

    /**
     * Same path and reply as GetProductDetails, but the body is PojoProductDetailsNew, so callers
     * pick the method by the request object they hold.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("product/getProductDetail")
    fun GetProductDetailsByProductId(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") deviceId: String,
                          @Body body: PojoProductDetailsNew): Call<ResponseProductDetails>

    /**
     * Path, body type and reply are identical to those of GetService_TypeCategory. The header
     * order is authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getAppCodeDetails")
    fun GetVehicleTypesSoftOfer(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") deviceId: String,
                                @Body body: PojoVehicleTypeSoftOfer): Call<ResponseVehicleTypSoftOffer>

    /**
     * dashboard/getDashboardVehicleCount is also posted to by GetVehicleCountDashboardOwner (same
     * reply) and getDashboardDataApi (DashBoardCountApiResponse). This method sends the
     * lowercase-named pojoDashBoardCommon.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDashboardVehicleCount")
    fun GetVehicleCountDashboardCommon(@Header("deviceId") deviceId: String,
                                       @Header("authorization") Authorization: String,
                                       @Header("secret-key") secret_Key: String,
                                       @Body body: pojoDashBoardCommon): Call<ResponseDashBoardVehicleCount>

    /**
     * Same path and reply as GetVehicleCountDashboardCommon, but the body is PojoDashVehicleCount.
     * Headers are passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDashboardVehicleCount")
    fun GetVehicleCountDashboardOwner(@Header("deviceId") deviceId: String,
                                      @Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Body body: PojoDashVehicleCount): Call<ResponseDashBoardVehicleCount>

    /**
     * vehicle/alert is also posted to by GetCommericalAMC and GetCommercialInsurance. Each pairs
     * its own body type with its own reply model; this one sends PojoSoftOffer and reads
     * VDSoftOfferRespose.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/alert")
    fun GetVdSoftOfferData(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Body body: PojoSoftOffer): Call<VDSoftOfferRespose>

    /**
     * Sends PojoDriverDetailsByChasis and decodes into ResponseDriverDetailsByChasis. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getDriverDetailsByChassis")
    fun DriverDetailsByChasis(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Body body: PojoDriverDetailsByChasis): Call<ResponseDriverDetailsByChasis>

    /**
     * Sends no credentials at all, only the fixed JSON Content-Type and a RequestRaiseServer body.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/raiseRequest")
    fun raiseRequestApi(@Body body: RequestRaiseServer): Call<ResponseRaiseRequestServer>

    /**
     * vehicle/assignVehicle is shared with assignpilotvehicle, and both decode into
     * ResponseAssignvegicle. This one sends PojoAssignVehicle. Headers are passed as deviceId,
     * authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/assignVehicle")
    fun assignvehicle(@Header("deviceId") deviceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoAssignVehicle): Call<ResponseAssignvegicle>

    /**
     * Same path and reply as assignvehicle, but the body is PojoAssignPilotFleet, so the request
     * class decides which shape reaches the server.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/assignVehicle")
    fun assignpilotvehicle(@Header("deviceId") deviceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoAssignPilotFleet): Call<ResponseAssignvegicle>

    /**
     * Sends RequestAMCRenewalAlert to vehicle/amcRenewalAlert and decodes into
     * ResponseAmcRenewalAlert. Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/amcRenewalAlert")
    fun amcRenewalAlertData(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") deviceId: String,
                            @Body body: RequestAMCRenewalAlert): Call<ResponseAmcRenewalAlert>

    /**
     * PojoFleetManager is also the body of GetOnevehicleComplaintList, GetOpenJobCardByChassis and
     * GetFleetManagerList, so one request object can feed all four calls.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getServiceAlert")
    fun GetOneVehicleServiceAlert(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoFleetManager): Call<ResponseOneVehicleServiceAlert>

    /**
     * Takes the shared PojoFleetManager body and decodes into ResponseVehicleComplaintList. The
     * deviceId parameter is named sDeviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/getComplaintByChassis")
    fun GetOnevehicleComplaintList(@Header("deviceId") sDeviceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoFleetManager): Call<ResponseVehicleComplaintList>

    /**
     * Takes the shared PojoFleetManager and decodes into OpenJobCardByChassisResponse. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getOpenJobCardHeaderByChassisNo")
    fun GetOpenJobCardByChassis(@Header("deviceId") sDeviceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoFleetManager): Call<OpenJobCardByChassisResponse>

    /**
     * Posts RequestGetSegmentList to the shared service/getAppCodeDetails path and decodes into
     * ResponseGetSegmentList.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getAppCodeDetails")
    fun GetSegmentList(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: RequestGetSegmentList): Call<ResponseGetSegmentList>

    /**
     * Sends PojoInvitedList to user/getInvitedPerson and decodes into ModelInvitedGetList.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/getInvitedPerson")
    fun getInvitedList(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoInvitedList): Call<ModelInvitedGetList>

    /**
     * Takes the shared PojoFleetManager and decodes into ResponseGetFleetManager. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFleetManager")
    fun GetFleetManagerList(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoFleetManager): Call<ResponseGetFleetManager>

    @POST("user/updateMobileAndEmailId")
    fun UpdateEmailMobile(@Header("deviceId") devuceId: String, @Header("secret-key") secretKey: String, @Body body: PojoUpdateMobileEmail): Call<ResponseSendOtp>

    /**
     * Same header pair and reply model as UpdateEmailMobile, with a PojoSendOtp body and no fixed
     * Content-Type.
     */
    @POST("user/sendOtp")
    fun SendOTP(@Header("deviceId") devuceId: String, @Header("secret-key") secretKey: String, @Body body: PojoSendOtp): Call<ResponseSendOtp>

    /**
     * Also sends only deviceId and secret-key, but unlike the two calls above it declares the
     * fixed JSON Content-Type.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/searchElUser")
    fun SearchELUser(@Header("deviceId") devuceId: String, @Header("secret-key") secretKey: String, @Body body: PojoSearchUser): Call<ResponseSearchElUser>

    /**
     * Sends PojoRecentAlerts to alert/getAllAlertByChassis and decodes into RecentAlertsResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/getAllAlertByChassis")
    fun GetRecentAlerts(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoRecentAlerts): Call<RecentAlertsResponse>

    /**
     * Decodes into ResponseSaveToken, the model submitSalesEnquiryForm also returns. Headers are
     * passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/saveUserDeviceToken")
    fun SaveFireBaseToken(@Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Header("deviceId") sDevId: String, @Body body: PojoSaveFireBaseToken): Call<ResponseSaveToken>

    /**
     * alert/bell/clearAlert takes PojoDeleteAlertItemAll. deleteSelectedALertItem uses
     * alert/bell/clearAlertsById with PojoDeleteAlertItem, and both decode into DeleteAlertRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/bell/clearAlert")
    fun deleteAllALertItem(@Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Header("deviceId") devId: String, @Body body: PojoDeleteAlertItemAll): Call<DeleteAlertRes>

    /**
     * Same headers and reply as deleteAllALertItem. The different path and body type select the
     * item-by-item variant.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/bell/clearAlertsById")
    fun deleteSelectedALertItem(@Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Header("deviceId") devId: String, @Body body: PojoDeleteAlertItem): Call<DeleteAlertRes>

    /**
     * Posts PojoCommercial to the shared vehicle/alert path and decodes into ResponseAMC.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/alert")
    fun GetCommericalAMC(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoCommercial): Call<ResponseAMC>

    /**
     * Posts PojoCommercialInsurance to vehicle/alert. Its reply ResponseCommercialInsurance is
     * also what GetEicherLiveAlertList returns from a different path.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/alert")
    fun GetCommercialInsurance(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoCommercialInsurance): Call<ResponseCommercialInsurance>

    /**
     * Sends PojoEicherLive to vehicle/telematicSubscription but reuses the
     * ResponseCommercialInsurance model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/telematicSubscription")
    fun GetEicherLiveAlertList(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoEicherLive): Call<ResponseCommercialInsurance>

    /**
     * The body PojoExtendedWarnty is shared with GetWarntyActive. This call decodes into
     * EligibleRes, the other into ResActiveWaranty.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/warranty/eligible/vehicle/details")
    fun GetWarntyEligible(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoExtendedWarnty): Call<EligibleRes>

    /**
     * Same body type as GetWarntyEligible, posted to payment/warranty/status/details. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/warranty/status/details")
    fun GetWarntyActive(@Header("deviceId") devuceId: String, @Header("authorization") Authorization: String, @Header("secret-key") secret_Key: String, @Body body: PojoExtendedWarnty): Call<ResActiveWaranty>

    /**
     * Sends EicherConsentRequest and decodes into EicherConsentResponse, the same model
     * EicherLiveConsentDescription returns.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/addEicherLiveCustomerConsent")
    fun GiveEicherLiveConsent(@Header("deviceId") devuceId: String,
                          @Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Body pojo: EicherConsentRequest): Call<EicherConsentResponse>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getConsentVehicleList")
    fun GetEicherLiveConsentVehicleList(@Header("deviceId") devuceId: String,
                               @Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String): Call<UserAlertsResp>

    /**
     * RequestEicherLiveConsent is also the body of getUpdtaedCountForMobilzeDeviceCount and
     * getUpdtaedCountForCat. Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getConsentVehicleList")
    fun getEicherLiveConsentData(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: RequestEicherLiveConsent): Call<ResponseEicherLiveConsent>

    /**
     * breakdown/getBreakDownStatus is shared with getUptimeBreakDownDetailStatus, with the same
     * PojoEOSStatus body. Only the reply model differs: ResponseEOSStatus here,
     * ResponseUptimeBreakdown there.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("breakdown/getBreakDownStatus")
    fun BreakDownStatus(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body eOSStatus: PojoEOSStatus): Call<ResponseEOSStatus>

    /**
     * A GET decoded into ResponseEventList. Headers are passed as authorization, secret-key,
     * deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("dashboard/getEvent")
    fun getEventData(@Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Header("deviceId") devuceId: String): Call<ResponseEventList>

    /**
     * The reply is the generic ApiResponseSingleObject<UptimeAlertResponseObject>. Retrofit reads
     * the full generic return type, so the converter fills the inner object too.
     * RequestFleetHealthTab is also the body of getUptimeServiceAlertDetailApi.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getUptimeAlerts")
    fun getFleetHealthTabData(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: RequestFleetHealthTab): Call<ApiResponseSingleObject<UptimeAlertResponseObject>>

    /**
     * Sends RequestLiveUptimeTracker to uptime/getFleetUptimeDetails and decodes into
     * ResponseLiveUptimeTracker.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getFleetUptimeDetails")
    fun getLiveUptimeTrackerData(@Header("deviceId") devuceId: String,
                                 @Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Body body: RequestLiveUptimeTracker): Call<ResponseLiveUptimeTracker>

    /**
     * Same path and PojoEOSStatus body as BreakDownStatus, but the reply is decoded into
     * ResponseUptimeBreakdown.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("breakdown/getBreakDownStatus")
    fun getUptimeBreakDownDetailStatus(@Header("deviceId") devuceId: String,
                                       @Header("authorization") Authorization: String,
                                       @Header("secret-key") secret_Key: String,
                                       @Body eOSStatus: PojoEOSStatus): Call<ResponseUptimeBreakdown>

    /**
     * The full URL in the annotation makes Retrofit skip the base URL's host. No credential
     * headers are sent; app_id and app_code travel as URL-encoded query parameters, so they appear
     * in the request URL. The first argument fills the query named "in".
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("https://places.ls.hereapi.com/places/v1/discover/explore?")
    fun GetNearByHospitals(@Query("in") location_latlon: String,
                           @Query("cat") category: String,
                           @Query("app_id") app_id: String,
                           @Query("app_code") app_code: String): Call<ModelNearbyLocators>

    /**
     * The parameter order differs from GetNearByHospitals: category comes first, and the location
     * string is sent under the query name "route". Both are Strings, so mixing up the order still
     * compiles.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("https://places.ls.hereapi.com/places/v1/browse?")
    fun GetNearByHospitalss(@Query("cat") category: String,
                           @Query("route") location_latlon: String,
                           @Query("app_id") app_id: String,
                           @Query("app_code") app_code: String): Call<ModelNearbyLocators>

    /**
     * Sends PojoGetNerarByDealers to service/getLastServiceDetails and decodes into
     * ModelHearByDealers.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getLastServiceDetails")
    fun GetLastVistedDealers(@Header("deviceId") devuceId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Body pojo: PojoGetNerarByDealers): Call<ModelHearByDealers>

    /**
     * payment/allPlans is also fetched by getAllPlansList. Here the header order is authorization,
     * secret-key, deviceId and the reply is AllPlansModel. There, deviceId comes first and the
     * reply is PlansModel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("payment/allPlans")
    fun getPaymentAllPlansApi(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String): Call<AllPlansModel>

    /**
     * Same GET as getPaymentAllPlansApi, decoded into PlansModel. Headers are passed as deviceId,
     * authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("payment/allPlans")
    fun getAllPlansList(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String): Call<PlansModel>

    /**
     * Uses the same RequestFleetHealthTab body as getFleetHealthTabData, with deviceId first, and
     * decodes into ResponseServiceAlertsFleetHealth.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getServiceAlert")
    fun getUptimeServiceAlertDetailApi(@Header("deviceId") devuceId: String,
                                       @Header("authorization") Authorization: String,
                                       @Header("secret-key") secret_Key: String,
                                       @Body body: RequestFleetHealthTab): Call<ResponseServiceAlertsFleetHealth>

    /**
     * workflow-services/serviceRequestDetails is also the path of getTicketDetail, which uses a
     * different body, reply and header order. This method sends PojoGetServiceRequestDetail.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/serviceRequestDetails")
    fun GetServiceRequestDetail(@Header("deviceId") devuceId: String,
                                @Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Body body: PojoGetServiceRequestDetail): Call<ResponseGetServiceRequestDetail>

    /**
     * PojoGetServiceRequestNew is also the body of getMyEicherServiceRequestNew and
     * getServiceRequestNewService. All three decode into ResponseGetServiceRequest but call
     * different paths.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/serviceRequest")
    fun GetServiceRequestNew(@Header("deviceId") devuceId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Body body: PojoGetServiceRequestNew): Call<ResponseGetServiceRequest>

    /**
     * Sends PojoGetServiceRequestSales to reminder/getComplaintsByStatus and decodes into
     * ResponseGetServiceRequestSales.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/getComplaintsByStatus")
    fun GetServiceRequestSales(@Header("deviceId") devuceId: String,
                               @Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Body body: PojoGetServiceRequestSales): Call<ResponseGetServiceRequestSales>

    /**
     * Sends PojoGetServiceRequesSalestDetail to reminder/getComplaintByComplaintId. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/getComplaintByComplaintId")
    fun GetServiceRequestSalesDetail(@Header("deviceId") devuceId: String,
                                     @Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Body body: PojoGetServiceRequesSalestDetail): Call<ResponseGetServiceRequestSalesDetail>

    /**
     * workflow-services/saveServiceRequest is shared with saveWorkFlow. Both decode into
     * EicherDemoResponse; this one sends EicherDemoRequestForClose.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveServiceRequest")
    fun saveWorkFlowTicket(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") sDevId: String,
                           @Body body: EicherDemoRequestForClose): Call<EicherDemoResponse>

    /**
     * Same path, headers and reply as saveWorkFlowTicket, with an EicherDemoRequest body.
     * saveMyEicherIssueFlow also returns EicherDemoResponse from a different path.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveServiceRequest")
    fun saveWorkFlow(@Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Header("deviceId") sDevId: String,
                     @Body body: EicherDemoRequest): Call<EicherDemoResponse>

    /**
     * A GET with no parameters, decoded into ResponseFilterNameList. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("workflow-services/getFilterForName")
    fun getFilterForNameList(@Header("deviceId") sDevId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String): Call<ResponseFilterNameList>

    /**
     * A GET with no parameters, decoded into CustomerDetailsResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("payment/customerDetails")
    fun getCustomerDetails(@Header("deviceId") sDevId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String): Call<CustomerDetailsResponse>

    /**
     * The {invoiceno} placeholder is replaced by the invoiceno argument after URL encoding, so a
     * value such as "A 1/2" becomes "A%201%2F2" and stays a single path segment. The reply is
     * parsed into DownloadInvoiceResponse rather than returned as raw bytes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("payment/downloadPaymentInvoice/{invoiceno}")
    fun GetDownloadInvoiceEicherLive(@Header("deviceId") sDevId: String,
                                     @Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String, @Path("invoiceno") invoiceno: String): Call<DownloadInvoiceResponse>

    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("service/downloadAmcInvoice/{invoiceno}")
    fun GetDownloadInvoice(@Header("deviceId") sDevId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String, @Path("invoiceno") invoiceno: String): Call<ResponseBody>

    /**
     * Also returns a raw, fully buffered ResponseBody. The jobCardNumber argument fills its path
     * segment after URL encoding. Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("reports/downloadReport/{jobCardNumber}")
    fun downloadReports(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                        @Header("deviceId") sDevId: String,
                        @Path("jobCardNumber") jobCardNumber: String): Call<ResponseBody>

    /**
     * Takes the same path-segment argument as downloadReports, but the reply is parsed into
     * ResponseJobCardHeader rather than returned raw.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("service/downloadServiceInvoiceMobile/{jobCardNumber}")
    fun downloadServiceInvoice(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") sDevId: String,
                        @Path("jobCardNumber") jobCardNumber: String): Call<ResponseJobCardHeader>

    /**
     * Sends GetServieCoupanRequest to payment/subscription/coupon and decodes into
     * GetServiceCoupanResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/subscription/coupon")
    fun getServiceCoupan(@Header("deviceId") sDevId: String,
                         @Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String, @Body getServieCoupan: GetServieCoupanRequest): Call<GetServiceCoupanResponse>

    /**
     * Sends GetChassisTypeRequest to payment/subscription/plan/subCategory. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/subscription/plan/subCategory")
    fun getChassisType(@Header("deviceId") sDevId: String, @Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String, @Body getChassisType: GetChassisTypeRequest): Call<GetChassisTypeResponse>

    /**
     * GenratePaymentUrlRequest is also the body of getOfflineSubscription, and both decode into
     * PaymentUrlResponse; only the path differs.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/generatePaymentLink")
    fun getPaymentUrlRequest(@Header("deviceId") sDevId: String, @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String, @Body getPaymentUrl: GenratePaymentUrlRequest): Call<PaymentUrlResponse>

    /**
     * Sends offlinePaymentRequest and decodes into FleetResponse. Headers are passed as deviceId,
     * authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/offlinePayment")
    fun getOfflinePayment(@Header("deviceId") sDevId: String, @Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String, @Body offlinePayment: offlinePaymentRequest): Call<FleetResponse>

    /**
     * Same body and reply types as getPaymentUrlRequest, posted to payment/offlineSubscription.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/offlineSubscription")
    fun getOfflineSubscription(@Header("deviceId") sDevId: String, @Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String, @Body body: GenratePaymentUrlRequest): Call<PaymentUrlResponse>

    /**
     * Sends TotalPriceRequest to payment/paymentAmountCal and decodes into TotalPriceResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/paymentAmountCal")
    fun getTotalPriceRequest(@Header("deviceId") sDevId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String, @Body getTotalPrice: TotalPriceRequest): Call<TotalPriceResponse>

    /**
     * Sends PaymentConfirmationRequest and decodes into PaymentConfirmationResponse. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/paymentConfirmation")
    fun getPaymentConfirmation(@Header("deviceId") sDevId: String,
                               @Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Body getPaymentConfirmationRequest: PaymentConfirmationRequest): Call<PaymentConfirmationResponse>

    /**
     * Sends no headers of its own and declares no fixed Content-Type, so only the converter's body
     * media type labels the RegreshPaymentRequest payload.
     */
    @POST("ccavpaymentgateway/refresh/paymentstatus")
    fun getRefreshStatus(@Body getPaymentStatusNew: RegreshPaymentRequest): Call<RegreshPaymentResponse>

    /**
     * Sends RequestGetPlacesId to networklocator/getPlaceId and decodes into ResponseGetPlacesId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getPlaceId")
    fun getPlacesIdDealorLocator(@Header("deviceId") sDevId: String,
                                 @Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Body getPlaceId: RequestGetPlacesId): Call<ResponseGetPlacesId>

    /**
     * The path networklocator/getDealerLocator differs by its get prefix from the
     * networklocator/dealerLocator used by GetDealersLocator, and the two methods have different
     * models.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("networklocator/getDealerLocator")
    fun getPlacesLatLongDealorLocator(@Header("deviceId") sDevId: String,
                                      @Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Body getLatLong: RequestGetPlacesLatLong): Call<ResponseGetPlaceLatLong>

    /**
     * Sends ECabinateRequest to cmshandlear/getDocumentPolicyDetails. Headers are passed as
     * authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getDocumentPolicyDetails")
    fun getECabinateData(@Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Header("deviceId") devuceId: String,
                         @Body body: ECabinateRequest): Call<ECabinateResponse>

    /**
     * RequestMyBookong is also the body of getUpComingActionsData, which posts to
     * dashboard/alertCount instead.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getServiceBookingList")
    fun getMyBookingData(@Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Header("deviceId") devuceId: String,
                         @Body body: RequestMyBookong): Call<ResponseMyBooking>

    /**
     * Sends PojoGetFertId to product/getFertCode and decodes into GetFertCodeResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("product/getFertCode")
    fun getFertId(@Header("authorization") Authorization: String,
                  @Header("secret-key") secret_Key: String,
                  @Header("deviceId") devuceId: String,
                  @Body body: PojoGetFertId
    ): Call<GetFertCodeResponse>

    /**
     * partner/immobilizer/device/vehicle/count is also posted to by getVehicleCountAlert. checkEV
     * posts to the same path on another host through a full URL. This method sends
     * RequestEicherLiveConsent and reads DeviceCountRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partner/immobilizer/device/vehicle/count")
    fun getUpdtaedCountForMobilzeDeviceCount(@Header("authorization") Authorization: String,
                                             @Header("secret-key") secret_Key: String,
                                             @Header("deviceId") devuceId: String,
                                             @Body body: RequestEicherLiveConsent): Call<DeviceCountRes>

    /**
     * The body parameter of this and the next two immobilizer calls is named requestAddUser, but
     * each takes its own immobilizer request model. Headers are passed as deviceId, authorization,
     * secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partner/immobilizer/immobilizeVehicles")
    fun getImmobilizeVehiclesList(@Header("deviceId") devuceId: String,
                            @Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Body requestAddUser: ImobilizeVehiclesRequestModel): Call<ImobilizeVehiRes>

    /**
     * Sends ImobilizeSummryRequestModel to the summary sub-path and decodes into SummaryRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partner/immobilizer/immobilizeVehicles/summary")
    fun getImmobilizeVehiclesSummry(@Header("deviceId") devuceId: String,
                                  @Header("authorization") Authorization: String,
                                  @Header("secret-key") secret_Key: String,
                                  @Body requestAddUser: ImobilizeSummryRequestModel): Call<SummaryRes>

    /**
     * Sends ImmobilzeDeMobilzeRequestModel to partner/immobilizer/vehicleImmobilize and decodes
     * into ImmoDemobRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partner/immobilizer/vehicleImmobilize")
    fun getImmobilizeResponse(@Header("deviceId") devuceId: String,
                                    @Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Body requestAddUser: ImmobilzeDeMobilzeRequestModel): Call<ImmoDemobRes>

    /**
     * Sends AddVehicleSearchRequest to vehicle/searchRegAndChassis. Headers are passed as
     * authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/searchRegAndChassis")
    fun searchRegAndChassis(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") devuceId: String,
                            @Body body: AddVehicleSearchRequest): Call<AddVehicleSearchResponse>

    /**
     * Sends PojoGetVehicleDetail to workflow-services/addVehicleValidationOptions and decodes into
     * GetQuetionsRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/addVehicleValidationOptions")
    fun findQuestionForVerify(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: PojoGetVehicleDetail): Call<GetQuetionsRes>

    /**
     * Sends PojoGetVehicleDetailByType to workflow-services/vehicleDetails and decodes into
     * VehicleDetailResByChassis.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/vehicleDetails")
    fun findVehicleDetailbyChassis(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: PojoGetVehicleDetailByType): Call<VehicleDetailResByChassis>

    /**
     * PojoSendOtpForRemoveVehicleRequest is also the body of generateotpforRemoveVehicle, so one
     * object can drive both calls.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/customerVehicleList")
    fun findVehicleListByPhoneNumber(@Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Header("deviceId") devuceId: String,
                                     @Body body: PojoSendOtpForRemoveVehicleRequest): Call<AddVehicleListRes>

    /**
     * Takes RemoveMultipleVehicleRequest, the same type as removeMultipleVehicle. Only the path
     * separates adding from removing, so calling the wrong method sends the same payload to the
     * opposite operation. RemoveMultipleVehicleRes is also returned by updateMobileNumber.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/addVehicle")
    fun aDDMultipleVehicle(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: RemoveMultipleVehicleRequest): Call<RemoveMultipleVehicleRes>

    /**
     * Same body, headers and reply as aDDMultipleVehicle, posted to
     * workflow-services/removeVehicle.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/removeVehicle")
    fun removeMultipleVehicle(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") devuceId: String,
                           @Body body: RemoveMultipleVehicleRequest): Call<RemoveMultipleVehicleRes>

    /**
     * Sends RequestDummyVehicle to workflow-services/myeicher/addVehicle. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/myeicher/addVehicle")
    fun dummyVehCheck(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Body body: RequestDummyVehicle): Call<ResponseDummyVehicle>

    /**
     * Sends PojoUpdatedMobileNumberRequest but decodes into RemoveMultipleVehicleRes, the same
     * model as the add and remove vehicle calls.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/updateMobileNo")
    fun updateMobileNumber(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: PojoUpdatedMobileNumberRequest): Call<RemoveMultipleVehicleRes>

    /**
     * Decodes into RemoveVehicleOtpRes, the same model as generateotpforRemoveVehicle. The body is
     * PojoValidateOTPRemoveVehicleRequest.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/validateOtp")
    fun validateOTPRemoveVehicle(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Body body: PojoValidateOTPRemoveVehicleRequest): Call<RemoveVehicleOtpRes>

    /**
     * Sends RequestPojoForOnbordOrNot to workflow-services/onboardedStatus and decodes into
     * OnBordRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/onboardedStatus")
    fun checkOnbordOrnot(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Body body: RequestPojoForOnbordOrNot): Call<OnBordRes>

    /**
     * Posts to the same path as GetServiceRequestDetail but sends ViewTicketReqForServer with
     * authorization first, and decodes into TicketDetailApiRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/serviceRequestDetails")
    fun getTicketDetail(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: ViewTicketReqForServer): Call<TicketDetailApiRes>

    /**
     * The reply is a raw ResponseBody that Retrofit buffers in full. The caller reads or closes it
     * rather than getting a parsed model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/updateServiceRequest")
    fun updateTicketDetail(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") sDevId: String,
                           @Body body: UpdateTicketReqForServer): Call<ResponseBody>

    /**
     * Sends RequestLiveClusterInServBreakDown and decodes into ResponseLiveClusterInServBreakDown.
     * Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getLiveClusterDetailsByChassisNo")
    fun getLiveClusterInServBreakDown(@Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Header("deviceId") devuceId: String,
                                      @Body body: RequestLiveClusterInServBreakDown): Call<ResponseLiveClusterInServBreakDown>

    /**
     * The body and reply use fully qualified partnerfuelservice.model types, because this file
     * imports same-named FuelManagementDropdownRequest and FuelManagementDropdownResponse from
     * fuelmanagement.model. The path is shared with getFuelManagementDropdownData,
     * getHotspotZoneDropdownData and the getBottomFilterDropdownData overloads.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getFuelManagementDropdownDataPartner(@Header("authorization") Authorization: String,
                                             @Header("secret-key") secret_Key: String,
                                             @Header("deviceId") devuceId: String,
                                             @Body body: `in`.here.volvo.android.partnerfuelservice.model.FuelManagementDropdownRequest
    ): Call<`in`.here.volvo.android.partnerfuelservice.model.FuelManagementDropdownResponse>

    /**
     * It declares no fixed Content-Type. Its types are fully qualified for the same reason as in
     * the method above, since the simple names FuelManagementEventRequest and
     * FuelManagementEventResponse refer to the fuelmanagement.model classes used by
     * getFuellManagementTabData.
     */
    @POST("eletl/advanced/partner/fuel/service")
    fun getPartnerFuelServiceData(@Header("authorization") Authorization: String,
                                  @Header("secret-key") secret_Key: String,
                                  @Header("deviceId") devuceId: String,
                                  @Body body: `in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventRequest
    ): Call<`in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventResponse>

    /**
     * The body is the partnerfuelservice FuelChartRequest, written out in full because the
     * imported FuelChartRequest from fuelmanagement is the one chart sends.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/partner/fuel/graph")
    fun partnerchart(@Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Header("deviceId") devuceId: String,
                     @Body body: `in`.here.volvo.android.partnerfuelservice.graph.apigraph.FuelChartRequest
    ): Call<PartnerFuelChartResponse>

    /**
     * The body is the partnerfuelservice EletChartListRequest, not the imported one used by
     * chartList. The reply reuses the partnerfuelservice FuelManagementEventResponse that
     * getPartnerFuelServiceData also returns.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/partner/fuel/time/series/chart")
    fun partnerchartList(@Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Header("deviceId") devuceId: String,
                         @Body body: `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest
    ): Call<`in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventResponse>

    /**
     * Sends the shared PojoGetServiceRequestNew to workflow-services/getMyEicheIssues and decodes
     * into ResponseGetServiceRequest.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/getMyEicheIssues")
    fun getMyEicherServiceRequestNew(@Header("deviceId") devuceId: String,
                                     @Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Body body: PojoGetServiceRequestNew): Call<ResponseGetServiceRequest>

    /**
     * Uses the imported fuelmanagement.model dropdown types on the shared
     * vehicle/getFilterDropDownDetails path. Headers are passed as authorization, secret-key,
     * deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getFuelManagementDropdownData(@Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Header("deviceId") devuceId: String,
                                      @Body body: FuelManagementDropdownRequest
    ): Call<FuelManagementDropdownResponse>

    /**
     * It declares no fixed Content-Type, so the converter's body media type is sent. The body and
     * reply are the imported fuelmanagement.model types.
     */
    @POST("eletl/fuel/theft/refill/or/drain")
    fun getFuellManagementTabData(@Header("authorization") Authorization: String,
                                  @Header("secret-key") secret_Key: String,
                                  @Header("deviceId") devuceId: String,
                                  @Body body: FuelManagementEventRequest
    ): Call<FuelManagementEventResponse>

    /**
     * Also declares no fixed Content-Type. It sends AdBlueEventRequest to eletl/adblue/refill and
     * decodes into AdBlueEventResponse.
     */
    @POST("eletl/adblue/refill")
    fun getAdblueManagementTabData(@Header("authorization") Authorization: String,
                                   @Header("secret-key") secret_Key: String,
                                   @Header("deviceId") devuceId: String,
                                   @Body body: AdBlueEventRequest
    ): Call<AdBlueEventResponse>

    /**
     * HotspotZoneEventRequest and HotspotZoneEventResponse are also the types of
     * getStoppageIdlingData. This call posts to fleet/fuel/refill and declares no fixed
     * Content-Type.
     */
    @POST("fleet/fuel/refill")
    fun getFuellfillData(@Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Header("deviceId") devuceId: String,
                         @Body body: HotspotZoneEventRequest
    ): Call<HotspotZoneEventResponse>

    /**
     * Declares no fixed Content-Type. It sends AdBlueApplicableRequest and decodes into
     * AdBlueApplicableResponse.
     */
    @POST("eletl/adblue/refill/applicable")
    fun getAdBlueApplicable(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") devuceId: String,
                            @Body body: AdBlueApplicableRequest
    ): Call<AdBlueApplicableResponse>

    /**
     * Same body and reply types as getFuellfillData, posted to fleet/incident, and this one does
     * declare the fixed JSON Content-Type.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/incident")
    fun getStoppageIdlingData(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: HotspotZoneEventRequest): Call<HotspotZoneEventResponse>

    /**
     * Posts HotspotZoneDropdownRequest to the shared vehicle/getFilterDropDownDetails path and
     * decodes into HotspotZoneDropdownResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getHotspotZoneDropdownData(@Header("authorization") Authorization: String,
                                   @Header("secret-key") secret_Key: String,
                                   @Header("deviceId") devuceId: String,
                                   @Body body: HotspotZoneDropdownRequest
    ): Call<HotspotZoneDropdownResponse>

    /**
     * The full URL sends this call to a different host than the base URL. Response is the
     * chargemanagement model class, not retrofit2.Response, so Call<Response> here returns a
     * parsed model rather than Retrofit's wrapper. RequestChargeModel is the body of every charge
     * call and of checkEV.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/fleet/getChargingGraphData")
    fun getChargeGraph(@Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                       @Header("deviceId") devuceId: String,
                       @Body pojo: RequestChargeModel): Call<Response>

    /**
     * Posts the shared RequestChargeModel to the charge graph detail URL on the separate host and
     * decodes into EVGraphModel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/fleetdashboard/getChargingGraphDetail")
    fun getChargeGraphList(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") devuceId: String,
                           @Body pojo: RequestChargeModel): Call<EVGraphModel>

    /**
     * Takes the same RequestChargeModel and full-URL host as getChargeGraph and decodes into
     * ChargeSummaryModel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/fleetdashboard/getChargeSummary")
    fun getChargeSummaryList(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body pojo: RequestChargeModel
    ): Call<ChargeSummaryModel>

    /**
     * Takes the same RequestChargeModel and decodes into PlugInResponse. Headers are passed as
     * authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/fleetdashboard/getChargingDetail")
    fun getChargePlugInList(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body pojo: RequestChargeModel
    ): Call<PlugInResponse>

    /**
     * Takes the same RequestChargeModel and decodes into EVInsightModel from the charge insights
     * URL.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/fleetdashboard/charge/insights")
    fun getChargeInsightList(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body pojo: RequestChargeModel
    ): Call<EVInsightModel>

    /**
     * Posts RequestChargeModel to the immobilizer device count path on the separate host.
     * getUpdtaedCountForMobilzeDeviceCount and getVehicleCountAlert reach that path through the
     * base URL with other models; this one decodes into EVCheck.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/partner/immobilizer/device/vehicle/count")
    fun checkEV(@Header("authorization") Authorization: String,
                @Header("secret-key") secret_Key: String,
                @Header("deviceId") devuceId: String,
                @Body pojo: RequestChargeModel
    ): Call<EVCheck>

    /**
     * eletl/fleet/insights is shared with getFleetDashboardData, and both decode into
     * FleetDBResponse. This one sends FleetDBMBoosterRequest.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/fleet/insights")
    fun getFleetDashboardDataForMBooster(@Header("authorization") Authorization: String,
                                         @Header("secret-key") secret_Key: String,
                                         @Header("deviceId") devuceId: String,
                                         @Body body: FleetDBMBoosterRequest): Call<FleetDBResponse>

    /**
     * Same path and reply as getFleetDashboardDataForMBooster, with a FleetDBDetailRequest body.
     * getFleetInsightData takes that same body.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/fleet/insights")
    fun getFleetDashboardData(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: FleetDBDetailRequest): Call<FleetDBResponse>

    /**
     * Sends the same FleetDBDetailRequest as getFleetDashboardData to
     * eletl/fleet/dashboard/insights and decodes into TodaysPerformanceResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/fleet/dashboard/insights")
    fun getFleetInsightData(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: FleetDBDetailRequest): Call<TodaysPerformanceResponse>

    /**
     * Headers are passed as deviceId, authorization, secret-key, and the reply is the shared
     * ResponseSuccess model also used by RequestDeleteDocument.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/fuel/theft/customer/refill/update")
    fun updateCustomLog(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body body: CustomerLogRequest
    ): Call<ResponseSuccess>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/dashboardCardDetails")
    fun getCbopDashboardCardDetailApi(
        @Header("deviceId") devuceId: String,
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String
    ): Call<CbopDashboardCardDetailResponse>

    /**
     * WorkshopDetailRequest is also the body of getWorkshopDetailListData. This one decodes into
     * EOSDetailListResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/eosPerformanceDetailViewList")
    fun getEOSDetailListData(
        @Header("deviceId") devuceId: String,
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Body body: WorkshopDetailRequest
    ): Call<EOSDetailListResponse>

    /**
     * The reply CbopResponse is shared with getWorkshopRepairDetailApi. This one sends
     * PojoGetEosPerformanceDetail.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/eosPerformanceDetails")
    fun getEosPerformanceDetailApi(
        @Header("deviceId") devuceId: String,
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Body body: PojoGetEosPerformanceDetail
    ): Call<CbopResponse>

    /**
     * Takes the same WorkshopDetailRequest as getEOSDetailListData and decodes into
     * WorkshopRepairDetailListModelResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/workshopRepairDetailViewList")
    fun getWorkshopDetailListData(
        @Header("deviceId") devuceId: String,
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Body body: WorkshopDetailRequest
    ): Call<WorkshopRepairDetailListModelResponse>

    /**
     * Sends PojoWorkshoprepair and decodes into the shared CbopResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/workshopRepair")
    fun getWorkshopRepairDetailApi(
        @Header("deviceId") devuceId: String,
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Body body: PojoWorkshoprepair
    ): Call<CbopResponse>

    /**
     * Sends FleetUptimeDashBoardRequest to service/fleetUptimeOverViewCard and decodes into
     * ModelFleetUptimeOverviewDetails.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/fleetUptimeOverViewCard")
    fun getFleetUptimeDashBoardDetails(
        @Header("deviceId") devuceId: String,
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Body body: FleetUptimeDashBoardRequest
    ): Call<ModelFleetUptimeOverviewDetails>

    /**
     * The imported EletChartListRequest is also the body of chartListAdBlue. saveShareLocationApi
     * posts to this same path with CommonRequestModel and a different reply model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/time/series/chart")
    fun chartList(@Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Header("deviceId") devuceId: String,
                         @Body body: EletChartListRequest
    ): Call<EletChartListResponse>

    /**
     * Sends the imported fuelmanagement FuelChartRequest to fleet/time/series/chart. The reply
     * FuelChartResponse is shared with chartAdBlue.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/time/series/chart")
    fun chart(@Header("authorization") Authorization: String,
             @Header("secret-key") secret_Key: String,
             @Header("deviceId") devuceId: String,
             @Body body: FuelChartRequest
    ): Call<FuelChartResponse>

    /**
     * Sends FuelChartRequestAdBlue to fleet/adblue/graph and decodes into the same
     * FuelChartResponse as chart.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/adblue/graph")
    fun chartAdBlue(@Header("authorization") Authorization: String,
              @Header("secret-key") secret_Key: String,
              @Header("deviceId") devuceId: String,
              @Body body: FuelChartRequestAdBlue
    ): Call<FuelChartResponse>

    /**
     * Takes the same EletChartListRequest as chartList but decodes into
     * EletChartListAdBlueResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/adblue/time/series/chart")
    fun chartListAdBlue(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Body body: EletChartListRequest
    ): Call<EletChartListAdBlueResponse>

    /**
     * Sends RequestPojoForBellList to alert/bell/getAlerts and decodes into MainAlertLstingRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/bell/getAlerts")
    fun getBellAlertAll(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: RequestPojoForBellList):Call<MainAlertLstingRes>

    /**
     * Sends PojoGetServiceRequest to dashboard/vehicleFilter and decodes into ConnectedVehicleRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/vehicleFilter")
    fun foundconnectedVehicle(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String,
                                @Body body: PojoGetServiceRequest):Call<ConnectedVehicleRes>

    /**
     * Sends PojoAlertConsentApi to alert/bell/consent and decodes into AlertConsentLiveRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/bell/consent")
    fun getBellAlertAllForConsent(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: PojoAlertConsentApi):Call<AlertConsentLiveRes>

    /**
     * Sends RequestSubscriptionDropDownValues to subscription-management/vehicle/dropdown/list.
     * Headers are passed as authorization, secret-key, deviceId.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("subscription-management/vehicle/dropdown/list")
    fun subscriptionDropDownAPI(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String,
                                @Body body: RequestSubscriptionDropDownValues ):Call<ResponseSubscriptionDropDownValue>

    /**
     * Unlike the neighbouring calls, the header order here is deviceId, authorization, secret-key.
     * The body is SmartSolutionRequest.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partner/vehicle/subscription")
    fun getsmartSolutionSubscription(@Header("deviceId") devuceId: String,
                                     @Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Body body: SmartSolutionRequest):Call<SmartSolutionRes>

    /**
     * Sends RequestSubscriptionCount to subscription-management/vehicle/subscription and decodes
     * into ResponseSubscriptionCount.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("subscription-management/vehicle/subscription")
    fun getSubsciptionPlanCount(@Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Header("deviceId") devuceId: String,
                                     @Body body: RequestSubscriptionCount):Call<ResponseSubscriptionCount>

    /**
     * Takes the shared RequestEicherLiveConsent body and decodes into BellIconCatCountResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/bell/getLatestAlertCount")
    fun getUpdtaedCountForCat(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Body body: RequestEicherLiveConsent):Call<BellIconCatCountResponse>

    /**
     * The reply is a raw ResponseBody that is buffered in full and must be consumed or closed by
     * the caller.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/bell/updateLatestBellCount")
    fun getUpdatedBellAlertAll(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: RequestPojoForBellAlertUpdate):Call< ResponseBody>

    /**
     * The full URL sends this request to the separate host rather than the base URL. It posts
     * RequestUsesEngement and decodes into EngegementScoreRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/eletl/fleet/customer/engagement/score")
    fun getUsesEnggagment(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: RequestUsesEngement):Call< EngegementScoreRes>

    /**
     * Sends no credential headers and no parameters, so every call produces the same request.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("cmshandlear/getCategoryMaster")
    fun getKnowledgeCeterCategory(): Call<KnowledgeCenterCategoryModel>

    /**
     * Sends a hand-built JsonObject with no credential headers and no fixed Content-Type. The
     * reply model KnowledgeCenterChildModel is imported from the com.example.example package.
     */
    @POST("cmshandlear/knowledgeBaseDetails")
    fun getKnowledgeCeterChild(@Body json: JsonObject): Call<KnowledgeCenterChildModel>

    /**
     * Sends a JsonObject with no credential headers, the same way as getKnowledgeCeterChild, and
     * decodes into KnowledgeCenterSubCatModel.
     */
    @POST("cmshandlear/getSubcategory")
    fun getKnowledgeCeterSubCategory(@Body json: JsonObject): Call<KnowledgeCenterSubCatModel>

    /**
     * Sends a JsonObject with no credential headers and decodes into
     * KnowledgeCenterSearchdocModel.
     */
    @POST("cmshandlear/getknowledgeBaseBySearch")
    fun getKnowledgeCeterSearch(@Body json: JsonObject): Call<KnowledgeCenterSearchdocModel>

    /**
     * Sends RequestAlertDashboard to alert/dashboard/alertLog and decodes into
     * ResponseAlertDashboard.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/dashboard/alertLog")
    fun getAlertDashboardData(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: RequestAlertDashboard
    ): Call<ResponseAlertDashboard>

    /**
     * Five query parameters are appended after URL encoding. The Boolean parameter named url is
     * sent as isAdvancedFilter=true or false, and a search of "a b" goes out as searchValue=a%20b.
     * All five are non-null, so every query is always present.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("workflow-services/customerDetailsForKam")
    fun getAdvanceSearch(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Query("isAdvancedFilter") url: Boolean,
                              @Query("vertical") vertical: String,
                              @Query("customerType") customerType: String,
                              @Query("state") state: String,
                              @Query("searchValue") search: String
                              ): Call<ResponseAdvanceSearch>

    /**
     * Sends KnowledgeBaseSearchRequest to cmshandlear/getKnowledgeBaseBySearchValue and decodes
     * into KnowledgeBaseSearchResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getKnowledgeBaseBySearchValue")
    fun getKnowledgeBaseSearch(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: KnowledgeBaseSearchRequest
    ): Call<KnowledgeBaseSearchResponse>

    /**
     * A GET with no parameters, decoded into KnowlwdgeBase_Category_Response.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @GET("cmshandlear/getKnowledgeCategory")
    fun getKnowledgeCategoryList(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String): Call<KnowlwdgeBase_Category_Response>

    /**
     * KnowlwdgeBaseByCategoryRequest is also the body of getKnowledgeByCategoryOnselected and
     * getKnowledgeByCategoryOnselectedExpended. Each posts to its own path and decodes into its
     * own model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getKnowledgeBaseByCategory")
    fun getKnowledgeByCategory(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: KnowlwdgeBaseByCategoryRequest
    ): Call<KnowledgeBaseByCategoryResponse>

    /**
     * Takes the shared KnowlwdgeBaseByCategoryRequest and decodes into SubCatModelForHelpSupport.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getKnowledgeSubCategory")
    fun getKnowledgeByCategoryOnselected(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: KnowlwdgeBaseByCategoryRequest
    ): Call<SubCatModelForHelpSupport>

    /**
     * Takes the shared KnowlwdgeBaseByCategoryRequest and decodes into SubCatSelectedQueModel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getKnowledgeBase")
    fun getKnowledgeByCategoryOnselectedExpended(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: KnowlwdgeBaseByCategoryRequest
    ): Call<SubCatSelectedQueModel>

    /**
     * Posts to the same immobilizer device count path as getUpdtaedCountForMobilzeDeviceCount, but
     * sends RequestConnectedVehiclesAlert and reads ResponseConnectedVehiclesAlert.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("partner/immobilizer/device/vehicle/count")
    fun getVehicleCountAlert(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: RequestConnectedVehiclesAlert
    ): Call<ResponseConnectedVehiclesAlert>

    /**
     * Sends ModelAvailablePointsRequest to cmshandlear/getEicherPromiseViewDetails and decodes
     * into ModelAvailablePointsResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getEicherPromiseViewDetails")
    fun getAvailablePointsData(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: ModelAvailablePointsRequest
    ): Call<ModelAvailablePointsResponse>

    /**
     * Sends ModelPromisePointsRequest to cmshandlear/getEicherPromiseListDetails and decodes into
     * ModelPromisePointsResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getEicherPromiseListDetails")
    fun getVehicleMapedData(
        @Header("authorization") Authorization: String,
        @Header("secret-key") secret_Key: String,
        @Header("deviceId") devuceId: String,
        @Body body: ModelPromisePointsRequest
    ): Call<ModelPromisePointsResponse>

    // Sends an empty object as the body when none is given.
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getCustomerChildList")
    fun getCustomerList(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: Any = Any()): Call<ModelCustomerListResponse>

    /**
     * Sends UserAlertRequest to alert/eicherlive and decodes into UserAlertModelResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("alert/eicherlive")
    fun getUserAlertEicherLiveData(@Header("authorization") Authorization: String,
                                   @Header("secret-key") secret_Key: String,
                                   @Header("deviceId") devuceId: String,
                                   @Body body: UserAlertRequest): Call<UserAlertModelResponse>

    /**
     * Sends an authorization header with a TokenRequestData body and decodes into
     * ResponseLoginNew, the same model the login calls return.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/getAccessToken")
    fun NewToken(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") devuceId: String,
                          @Body tkdata: TokenRequestData

    ): Call<ResponseLoginNew>

    /**
     * Besides the fixed JSON Content-Type, the contentType argument is sent as a Content-Type
     * header. Retrofit parses that value as the body's media type: a malformed string fails when
     * the request is built, and a valid one replaces the fixed value. GetVehicleLocation,
     * SaveVehicleLocation and UpdateVehicleLocation take the same argument.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/deleteShareLocation")
    fun DeleteVehicleLocation(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("Content-Type") contentType: String,
                              @Body body: PojoDeleteLocationBody): Call<DeleteLocationResponse>

    /**
     * Sends PojoQuickAction to user/disableQuickAction and decodes into ResponseQuickAction.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/disableQuickAction")
    fun DiableQuickAction(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") devuceId: String,
                          @Body body: PojoQuickAction): Call<ResponseQuickAction>

    /**
     * The chassis argument fills the {chassis} segment after URL encoding, so a "/" in it becomes
     * %2F and stays a single segment.
     */
    @GET("fleet/vehicle/historical/def/level/{chassis}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun GetDefLevel(@Header("deviceId") devuceId: String,
                    @Header("authorization") Authorization: String,
                    @Header("secret-key") secret_Key: String,
                    @Path("chassis") chassis: String): Call<ModelGetDefLevel>

    /**
     * Takes the same extra contentType header argument as DeleteVehicleLocation. The body
     * PojoGetVehicleLocationBody is posted to fleet/getShareLocationByChassisNo.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/getShareLocationByChassisNo")
    fun GetVehicleLocation(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("Content-Type") contentType: String,
                           @Body body: PojoGetVehicleLocationBody): Call<VehiceLocationResponse>

    /**
     * Only deviceId is sent, with no authorization or secret-key. The body PojoAddNewQuery is
     * posted to the short path saveQuery.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("saveQuery")
    fun SaveNewQuery(@Header("deviceId") devuceId: String,
                     @Body body: PojoAddNewQuery): Call<ResponseAddNewQuery>

    /**
     * Takes the same contentType header argument as the other share-location calls and decodes
     * into SaveLocationResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/saveShareLocation")
    fun SaveVehicleLocation(@Header("deviceId") devuceId: String,
                            @Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("Content-Type") contentType: String,
                            @Body body: PojoSaveLocationBody): Call<SaveLocationResponse>

    /**
     * Takes the same contentType header argument as the other share-location calls and decodes
     * into UpdateLocationResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/updateShareLocation")
    fun UpdateVehicleLocation(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("Content-Type") contentType: String,
                              @Body body: PojoUpdateLocationBody): Call<UpdateLocationResponse>

    /**
     * Sends deviceId only. PojoValidatedMobileRequest and ResposneValidateMobile are also the body
     * and reply of loginAPIForOTPLogin, and ValidatedMobileForSignup returns the same reply.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/validateMobileNo")
    fun ValidatedMobileAPIForLogin(@Header("deviceId") devuceId: String,
                                   @Body body: PojoValidatedMobileRequest): Call<ResposneValidateMobile>

    /**
     * Sends deviceId only, with a PojoMobileRegisterValidOrNot body, and decodes into the same
     * ResposneValidateMobile as the login check.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/validateUserSignup")
    fun ValidatedMobileForSignup(@Header("deviceId") devuceId: String,
                                 @Body body: PojoMobileRegisterValidOrNot): Call<ResposneValidateMobile>

    /**
     * Sends RequestBreakdownVehicleDetails to uptime/getBreakDownVehicleDetails and decodes into
     * ResponseBreakdownVehicleDetails.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getBreakDownVehicleDetails")
    fun breakdownVehicleDetails(@Header("deviceId") devuceId: String,
                                @Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Body body: RequestBreakdownVehicleDetails): Call<ResponseBreakdownVehicleDetails>

    /**
     * Sends CancelReqPojo to the warranty cancel path and decodes into CancelResWarnty.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/warranty/subscription/cancel/request")
    fun cancelActiveWarnty(@Header("deviceId") devuceId: String,
                           @Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Body body: CancelReqPojo): Call<CancelResWarnty>

    /**
     * Declares no fixed Content-Type, so the converter's body media type labels the
     * CancelBookingRequestModel payload.
     */
    @POST("service/cancel")
    fun cancelBookingService(@Header("deviceId") devuceId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Body body: CancelBookingRequestModel): Call<CancelBookingResponse>

    /**
     * CommonRequestModel is the body of many methods in this interface, so a field added to it is
     * serialized for every one of those endpoints.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/deactivateUser")
    fun deactivateUser(@Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                       @Header("deviceId") devuceId: String,
                       @Body body: CommonRequestModel): Call<DeactivateResponseObject>

    /**
     * Sends CreatePaymentReqPojo to payment/warranty/create/payment and decodes into CreatePayRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/warranty/create/payment")
    fun generatePayment(@Header("deviceId") devuceId: String,
                        @Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Body body: CreatePaymentReqPojo): Call<CreatePayRes>

    /**
     * Takes the same PojoSendOtpForRemoveVehicleRequest as findVehicleListByPhoneNumber and
     * decodes into RemoveVehicleOtpRes, as validateOTPRemoveVehicle does.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/generateOtp")
    fun generateotpforRemoveVehicle(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: PojoSendOtpForRemoveVehicleRequest): Call<RemoveVehicleOtpRes>

    /**
     * Sends AmcUtilizationRequest to uptime/fleetUtilization and decodes into
     * ResponseAMCUtilization.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/fleetUtilization")
    fun getAMCutilizationData(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Body body: AmcUtilizationRequest): Call<ResponseAMCUtilization>

    /**
     * A POST with only query parameters, so an empty body is sent. sensor is a nullable Boolean:
     * null drops the sensor query, and true or false are sent as text. The key argument travels in
     * the URL.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("geocode/json")
    fun getAddressReverseGeoApi(@Query("sensor") sensor: Boolean?,
                                @Query("latlng") latlng: String,
                                @Query("key") key: String): Call<GeoCodeResponseObject>

    /**
     * The at query carries the latlng argument and apiKey carries the key, both URL-encoded into
     * the request URL.
     */
    @GET("revgeocode")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getAddressReverseGeoHMapApi(@Query("lang") lang: String,
                                    @Query("at") latlng: String,
                                    @Query("apiKey") key: String): Call<HmapGeoCodeResponseObject>

    /**
     * Sends no credential headers; the only input is the deviceType query.
     */
    @GET("user/getAppVersion")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getAppVersion(@Query("deviceType") deviceType: String): Call<GetAppVersionResponse>

    /**
     * Posts CommonRequestModel to uptime/getBookingDetails and decodes into the same generic
     * uptime wrapper as getFleetHealthTabData.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getBookingDetails")
    fun getBookingDetailsApi(@Header("deviceId") devuceId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Body body: CommonRequestModel): Call<ApiResponseSingleObject<UptimeAlertResponseObject>>

    /**
     * There are four getBottomFilterDropdownData overloads, all posting to
     * vehicle/getFilterDropDownDetails. Each takes a BottomFilterRequest or BottomFilterRequestW
     * from a different package and decodes into the matching response. Kotlin picks the overload
     * from the body's static type. This one uses the imported bottom_filter.model classes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getBottomFilterDropdownData(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: BottomFilterRequest): Call<BottomFilterResponse>

    /**
     * The bottom_filter_managefleet.model types are written out in full because the simple names
     * BottomFilterRequest and BottomFilterResponse already refer to the bottom_filter.model
     * imports.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getBottomFilterDropdownData(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterRequest
    ): Call<`in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterResponse>

    /**
     * Uses fully qualified bottom_filter_my_dashboard.model types for the same reason. Passing
     * this class selects this overload and its response model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getBottomFilterDropdownData(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: `in`.here.volvo.android.bottom_filter_my_dashboard.model.BottomFilterRequest
    ): Call<`in`.here.volvo.android.bottom_filter_my_dashboard.model.BottomFilterResponse>

    /**
     * Uses the imported bottomfilter_workshop.model types, whose W suffix keeps their simple names
     * distinct from the other overloads' types.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("vehicle/getFilterDropDownDetails")
    fun getBottomFilterDropdownData(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: BottomFilterRequestW): Call<BottomFilterResponseW>

    /**
     * Posts HelpAndSupportCatRequest to the shared service/getAppCodeDetails path and decodes into
     * CatDetailResponseInMyEicher.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getAppCodeDetails")
    fun getCatForHelpAndSupport(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String,
                                @Body body: HelpAndSupportCatRequest): Call<CatDetailResponseInMyEicher>

    /**
     * The chasisno argument fills its path segment after URL encoding. The reply is decoded into
     * CurrentVehLocResponse.
     */
    @GET("fleet/current/vehicle/location/{chasisno}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getCurrentVehLocDetail(@Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Header("deviceId") devuceId: String,
                               @Path("chasisno") chasisno: String): Call<CurrentVehLocResponse>

    /**
     * Sends CustomerDeatilReq to workflow-services/customerDetails and decodes into UserDetailRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/customerDetails")
    fun getCustomerDetailInHelpAndSupport(@Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Header("deviceId") devuceId: String,
                                          @Body body: CustomerDeatilReq): Call<UserDetailRes>

    /**
     * Posts CommonRequestModel to the shared dashboard/getDashboardVehicleCount path and decodes
     * into DashBoardCountApiResponse instead of ResponseDashBoardVehicleCount.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDashboardVehicleCount")
    fun getDashboardDataApi(@Header("deviceId") devuceId: String,
                            @Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Body body: CommonRequestModel): Call<DashBoardCountApiResponse>

    /**
     * Path, header order and reply model are the same as in GetComplaintCat_Division.
     */
    @GET("reminder/getCategoryLanguageAndDevision")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getDemoLanguageList(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") devuceId: String): Call<ResponseComplaintCategory>

    /**
     * DriverDashboardDetailRequest is also the body of getDriverDashboardProductivityDetails.
     * DriverDashboardDetailResponse is also returned by getDriverVehicleInsightDetails.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDriverDashboardDetail")
    fun getDriverDashboardDetails(@Header("authorization") Authorization: String,
                                  @Header("secret-key") secret_Key: String,
                                  @Header("deviceId") devuceId: String,
                                  @Body body: DriverDashboardDetailRequest): Call<DriverDashboardDetailResponse>

    /**
     * Takes the same body as getDriverDashboardDetails and decodes into
     * DriverDashboardProductivityDetailResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("productivity/getProductivityDetails")
    fun getDriverDashboardProductivityDetails(@Header("authorization") Authorization: String,
                                              @Header("secret-key") secret_Key: String,
                                              @Header("deviceId") devuceId: String,
                                              @Body body: DriverDashboardDetailRequest): Call<DriverDashboardProductivityDetailResponse>

    /**
     * Sends DriverDashboardInsightVehicleDetailRequest but decodes into the same
     * DriverDashboardDetailResponse as getDriverDashboardDetails.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("productivity/vehicleDriverInsightDetails")
    fun getDriverVehicleInsightDetails(@Header("authorization") Authorization: String,
                                       @Header("secret-key") secret_Key: String,
                                       @Header("deviceId") devuceId: String,
                                       @Body body: DriverDashboardInsightVehicleDetailRequest): Call<DriverDashboardDetailResponse>

    /**
     * Posts CommonRequestModel to cmshandlear/getServiceSolutionByCategory and decodes into
     * ApiResponseSingleObject<FilterResponseObject>.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getServiceSolutionByCategory")
    fun getFilterOptionsApi(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") devuceId: String,
                            @Body body: CommonRequestModel): Call<ApiResponseSingleObject<FilterResponseObject>>

    /**
     * The chassisNo argument fills its path segment after URL encoding. The reply is wrapped in
     * ApiResponseSingleObject.
     */
    @GET("fleet/vehicle/historical/odometer/trace/{chassisNo}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetCurrentOdometerReadingApi(@Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Header("deviceId") devuceId: String,
                                          @Path("chassisNo") chassisNo: String): Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>>

    /**
     * Decodes into the same wrapped FleetVehicleDetailsResponseObject as getPast24hrKpiDetailsApi.
     */
    @GET("fleet/vehicle/details/{chasisno}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetDetail(@Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                       @Header("deviceId") devuceId: String,
                       @Path("chasisno") chasisno: String): Call<ApiResponseSingleObject<FleetVehicleDetailsResponseObject>>

    /**
     * limit and pageNo are Ints written as decimal text, so limit 20 and pageNo 1 give
     * ?limit=20&pageNo=1.
     */
    @GET("admin/api/v1/group-operation")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetGroupsApi(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") devuceId: String,
                          @Query("limit") limit: Int,
                          @Query("pageNo") pageNo: Int): Call<ApiResponseSingleObject<VehicleGroupResponseObject>>

    /**
     * A GET to uptime/getVehicleFleetHealthStatus. getUptimeAlertDataApi calls the different path
     * uptime/getFleetHealthStatus.
     */
    @GET("uptime/getVehicleFleetHealthStatus")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetHealthStatusApi(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String): Call<ApiResponseSingleObject<FleetHealthResponseObject>>

    /**
     * The type query comes before the headers in the parameter list, unlike most methods. The
     * trailing "?" in the path is followed by the type parameter Retrofit appends.
     */
    @GET("fleet/vehicle/track/lite/add?")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetList(@Query("type") type: String,
                     @Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Header("deviceId") devuceId: String): Call<ApiResponseSingleObject<FleetResponseObject>>

    /**
     * subgroupid comes before groupid in the parameter list. Both are Ints, so swapped arguments
     * compile and are sent under each other's names.
     */
    @GET("fleet/searchVehicleData")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetListByGroupSubGroupApi(@Header("authorization") Authorization: String,
                                       @Header("secret-key") secret_Key: String,
                                       @Header("deviceId") devuceId: String,
                                       @Query("subgroupid") subgroupid: Int,
                                       @Query("groupid") groupid: Int): Call<ApiResponseSingleObject<VehicleByGroupSubGroupResponseObject>>

    /**
     * Same parameters and reply as getFleetListByGroupSubGroupApi, sent to the withadd sub-path.
     */
    @GET("fleet/searchVehicleData/withadd")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetListByGroupSubGroupWithAddApi(@Header("authorization") Authorization: String,
                                              @Header("secret-key") secret_Key: String,
                                              @Header("deviceId") devuceId: String,
                                              @Query("subgroupid") subgroupid: Int,
                                              @Query("groupid") groupid: Int): Call<ApiResponseSingleObject<VehicleByGroupSubGroupResponseObject>>

    /**
     * Posts CommonRequestModel to the add variant of the location area search and decodes into the
     * same wrapper as getFleetListByLatLongApi.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/search/location/area/name/add")
    fun getFleetListByLatLongADDApi(@Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Header("deviceId") devuceId: String,
                                    @Body body: CommonRequestModel): Call<ApiResponseSingleObject<FleetResponseObject>>

    /**
     * Same body and reply as getFleetListByLatLongADDApi, sent to the path without the trailing
     * add segment.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/search/location/area/name")
    fun getFleetListByLatLongApi(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Body body: CommonRequestModel): Call<ApiResponseSingleObject<FleetResponseObject>>

    /**
     * A GET to vehicle/getManagerList decoded into ManagerModel. Headers are passed as
     * authorization, secret-key, deviceId.
     */
    @GET("vehicle/getManagerList")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetManagerApi(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") devuceId: String): Call<ManagerModel>

    /**
     * Calls the same path with the same queries as getSubGroupsApi but decodes into
     * VehicleSubGroupResponseObject instead of VehicleGroupResponseObject.
     */
    @GET("admin/api/v1/subgroup-operation")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getFleetSubGroupsApi(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Query("groupid") groupid: Int,
                             @Query("limit") limit: Int,
                             @Query("pageNo") pageNo: Int): Call<ApiResponseSingleObject<VehicleSubGroupResponseObject>>

    /**
     * Posts CommonRequestModel to fleet/vehicle/trace. The reply type is shared with
     * getFleetTraceDetailsByOdometerApi.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/vehicle/trace")
    fun getFleetTraceDetailsByDurationApi(@Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Header("deviceId") devuceId: String,
                                          @Body body: CommonRequestModel): Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>

    /**
     * Same body and reply as getFleetTraceDetailsByDurationApi, posted to
     * fleet/vehicle/odometer/trace.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/vehicle/odometer/trace")
    fun getFleetTraceDetailsByOdometerApi(@Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Header("deviceId") devuceId: String,
                                          @Body body: CommonRequestModel): Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>

    /**
     * JobNumberRequest is also the body of getJobCardNumberList and getPartDescriptionNumberList,
     * each decoding into its own list model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getInvoiceListBySearchValue")
    fun getInvoiceNumberList(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Body body: JobNumberRequest): Call<InvoiceNumberResponse>

    /**
     * Takes the shared JobNumberRequest and decodes into JobNumberResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getJobCardListBySearchValue")
    fun getJobCardNumberList(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Body body: JobNumberRequest): Call<JobNumberResponse>

    /**
     * The chasisno argument fills its path segment after URL encoding, and the reply is parsed
     * into LiveClusterResponse.
     */
    @GET("fleet/live/cluster/tracking/{chasisno}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getLiveClusterDetail(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Path("chasisno") chasisno: String): Call<LiveClusterResponse>

    /**
     * cmshandlear/getServiceSolutions is also the path of getServiceSolutions, which sends
     * CommonRequestModel and reads a wrapped model.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getServiceSolutions")
    fun getMarketPlaceData(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") devuceId: String,
                           @Body body: RequestMarketPlace): Call<ResponseMarketPlace>

    /**
     * A GET to reports/getMonthsList decoded into MonthListInReportRes.
     */
    @GET("reports/getMonthsList")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getMonthListInReport(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String): Call<MonthListInReportRes>

    /**
     * Posts CommonRequestModel to cmshandlear/getMostViewedDetails and decodes into the wrapped
     * ServiceSolutionsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getMostViewedDetails")
    fun getMostViewedDetailsApi(@Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Header("deviceId") devuceId: String,
                                @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Posts CommonRequestModel to cmshandlear/getMostViewedServiceOffering and decodes into
     * ApiResponseSingleObject<ServiceOfferingResponseObject>.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getMostViewedServiceOffering")
    fun getMostViewedServiceOfferingsApi(@Header("authorization") Authorization: String,
                                         @Header("secret-key") secret_Key: String,
                                         @Header("deviceId") devuceId: String,
                                         @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceOfferingResponseObject>>

    /**
     * Posts CommonRequestModel to cmshandlear/v2/getOtherServiceByPartner and decodes into the
     * wrapped ServiceSolutionsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/v2/getOtherServiceByPartner")
    fun getOtherServicesProvidedByPartner(@Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Header("deviceId") devuceId: String,
                                          @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * The full URL sends this call to the separate host's getAppCodeDetails path.
     * POIDetailsRequest is also the body of getPOIData.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/service/getAppCodeDetails")
    fun getPOICodesList(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Body body: POIDetailsRequest): Call<POICodesResponse>

    /**
     * Posts the same POIDetailsRequest to the separate host and decodes into POIResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://api.fleet-portal.example/cepauthmgr/secure/networklocator/customer/poi/details")
    fun getPOIData(@Header("authorization") Authorization: String,
                   @Header("secret-key") secret_Key: String,
                   @Header("deviceId") devuceId: String,
                   @Body body: POIDetailsRequest): Call<POIResponse>

    /**
     * Takes the shared JobNumberRequest and decodes into PartDescriptionResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getPartListBySearchValue")
    fun getPartDescriptionNumberList(@Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Header("deviceId") devuceId: String,
                                     @Body body: JobNumberRequest): Call<PartDescriptionResponse>

    /**
     * The chasisno argument fills its path segment. The reply model matches getFleetDetail's.
     */
    @GET("fleet/vehicle/past24details/{chasisno}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getPast24hrKpiDetailsApi(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Path("chasisno") chasisno: String): Call<ApiResponseSingleObject<FleetVehicleDetailsResponseObject>>

    /**
     * The chasisno argument fills its path segment, and the reply is parsed into
     * ResponseMboosterData.
     */
    @GET("fleet/vehicle/mbooster/past24Hrs/{chasisno}")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getPast24hrMboosterDetailsApi(@Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Header("deviceId") devuceId: String,
                                      @Path("chasisno") chasisno: String): Call<ResponseMboosterData>

    /**
     * Sends PaymentStatusReqPojo to payment/warranty/payment/confirmation and decodes into
     * SucessPayRes.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("payment/warranty/payment/confirmation")
    fun getPaymentStatus(@Header("deviceId") devuceId: String,
                         @Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String,
                         @Body body: PaymentStatusReqPojo): Call<SucessPayRes>

    /**
     * size is a nullable Int, so null drops the size query and 5 sends size=5. The apiKey travels
     * in the URL.
     */
    @GET("autosuggest")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getPlacesSuggestionsHMapApi(@Query("at") latlng: String,
                                    @Query("q") queryString: String,
                                    @Query("size") size: Int?,
                                    @Query("apiKey") key: String): Call<HereMapPlacesSuggestionResponseObject>

    /**
     * A GET with no parameters, decoded into ResponseProductCatSubcat. Headers are passed as
     * deviceId, authorization, secret-key.
     */
    @GET("product/getAllCateAndSubcate")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getProductCat_Subcat(@Header("deviceId") devuceId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String): Call<ResponseProductCatSubcat>

    /**
     * Posts CommonRequestModel to the same path as GetpromotionalDashboardbanner but decodes into
     * a wrapped PromotionalCardsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getPromotionalCardDetails")
    fun getPromotionalBannersApi(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Body body: CommonRequestModel): Call<ApiResponseSingleObject<PromotionalCardsResponseObject>>

    /**
     * Sends RoutePlayBackRequest to fleet/routeplayback and decodes into RoutePlayBackResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("fleet/routeplayback")
    fun getRoutePlayBackData(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Body body: RoutePlayBackRequest): Call<RoutePlayBackResponse>

    /**
     * Path, header order, body type and reply are identical to those of searchServiceSolution; the
     * two differ only in name.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/searchServiceSolution")
    fun getSearchServiceSolution(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String,
                                 @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Posts CommonRequestModel to uptime/getServiceBookingDetails and decodes into the generic
     * uptime wrapper.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getServiceBookingDetails")
    fun getServiceBookingDetailsApi(@Header("deviceId") devuceId: String,
                                    @Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Body body: CommonRequestModel): Call<ApiResponseSingleObject<UptimeAlertResponseObject>>

    /**
     * Posts CommonRequestModel to service/getServiceCoupanDetails and decodes into the wrapped
     * ServiceCouponDetailResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getServiceCoupanDetails")
    fun getServiceCouponDetailsApi(@Header("deviceId") devuceId: String,
                                   @Header("authorization") Authorization: String,
                                   @Header("secret-key") secret_Key: String,
                                   @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceCouponDetailResponseObject>>

    /**
     * The reply is also returned by updateCouponScratchStatusApilsApi, so one coupon handler fits
     * both calls.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/getServiceCoupon")
    fun getServiceCouponsApi(@Header("deviceId") devuceId: String,
                             @Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>

    /**
     * ServiceOfferingRespModel is also returned by saveMostViewOffering and
     * searchServiceOfferingByTitle.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getServiceOffering")
    fun getServiceOffering(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") devuceId: String,
                           @Body body: CommonRequestModel): Call<ServiceOfferingRespModel>

    /**
     * Posts CommonRequestModel to the same path as GetMarketPlaceServiceProvider but decodes into
     * the wrapped ServiceProvidersResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getServiceProvider")
    fun getServiceProvidersApi(@Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Header("deviceId") devuceId: String,
                               @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceProvidersResponseObject>>

    /**
     * Takes the shared PojoGetServiceRequestNew and posts it to
     * workflow-services/getServiceRequest. The header order is deviceId, authorization,
     * secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/getServiceRequest")
    fun getServiceRequestNewService(@Header("deviceId") devuceId: String,
                                    @Header("authorization") Authorization: String,
                                    @Header("secret-key") secret_Key: String,
                                    @Body body: PojoGetServiceRequestNew): Call<ResponseGetServiceRequest>

    /**
     * Posts CommonRequestModel to cmshandlear/v2/serviceSolution and decodes into the wrapped
     * ServiceSolutionsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/v2/serviceSolution")
    fun getServiceSolution(@Header("authorization") Authorization: String,
                           @Header("secret-key") secret_Key: String,
                           @Header("deviceId") devuceId: String,
                           @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Posts CommonRequestModel to the same path as getMarketPlaceData and decodes into the wrapped
     * ServiceSolutionsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getServiceSolutions")
    fun getServiceSolutions(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") devuceId: String,
                            @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Same path and queries as getFleetSubGroupsApi, but the reply is decoded as
     * VehicleGroupResponseObject.
     */
    @GET("admin/api/v1/subgroup-operation")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getSubGroupsApi(@Header("authorization") Authorization: String,
                        @Header("secret-key") secret_Key: String,
                        @Header("deviceId") devuceId: String,
                        @Query("groupid") groupid: Int,
                        @Query("limit") limit: Int,
                        @Query("pageNo") pageNo: Int): Call<ApiResponseSingleObject<VehicleGroupResponseObject>>

    /**
     * Takes the same RequestMyBookong body as getMyBookingData and posts it to
     * dashboard/alertCount.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/alertCount")
    fun getUpComingActionsData(@Header("authorization") Authorization: String,
                               @Header("secret-key") secret_Key: String,
                               @Header("deviceId") devuceId: String,
                               @Body body: RequestMyBookong): Call<ResponseUpcomingActions>

    /**
     * A GET to uptime/getFleetHealthStatus decoded into the generic uptime wrapper. Headers are
     * passed as deviceId, authorization, secret-key.
     */
    @GET("uptime/getFleetHealthStatus")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getUptimeAlertDataApi(@Header("deviceId") devuceId: String,
                              @Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String): Call<ApiResponseSingleObject<UptimeAlertResponseObject>>

    /**
     * Posts CommonRequestModel to uptime/getUptimeAlertDetails and decodes into the generic uptime
     * wrapper.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/getUptimeAlertDetails")
    fun getUptimeAlertDetailApi(@Header("deviceId") devuceId: String,
                                @Header("authorization") Authorization: String,
                                @Header("secret-key") secret_Key: String,
                                @Body body: CommonRequestModel): Call<ApiResponseSingleObject<UptimeAlertResponseObject>>

    /**
     * Posts CommonRequestModel to uptime/locateHelp and decodes into the same generic uptime
     * wrapper.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("uptime/locateHelp")
    fun getUptimeLocateHelp(@Header("deviceId") devuceId: String,
                            @Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Body body: CommonRequestModel): Call<ApiResponseSingleObject<UptimeAlertResponseObject>>

    /**
     * Sends UserGuideAndVideoTutorialRequest to cmshandlear/getUserCategory and decodes into
     * UserGuideAndVideoTutorialResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/getUserCategory")
    fun getUserGuideVideoTutorialCategory(@Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Header("deviceId") devuceId: String,
                                          @Body body: UserGuideAndVideoTutorialRequest): Call<UserGuideAndVideoTutorialResponse>

    /**
     * The reply MonthReportResponse is shared with getfleetReportUrl. This one sends
     * FleetVehicleReportRequest.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reports/vehicleReport")
    fun getVehicleReportUrl(@Header("authorization") Authorization: String,
                            @Header("secret-key") secret_Key: String,
                            @Header("deviceId") devuceId: String,
                            @Body body: FleetVehicleReportRequest): Call<MonthReportResponse>

    /**
     * A GET decoded into BellIconResponse. Headers are passed as deviceId, authorization,
     * secret-key.
     */
    @GET("alert/bell/getBellCount")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun getbellIconCount(@Header("deviceId") devuceId: String,
                         @Header("authorization") Authorization: String,
                         @Header("secret-key") secret_Key: String): Call<BellIconResponse>

    /**
     * Sends FleetReportRequest to reports/monthlyReport and decodes into the same
     * MonthReportResponse as getVehicleReportUrl.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reports/monthlyReport")
    fun getfleetReportUrl(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") devuceId: String,
                          @Body body: FleetReportRequest): Call<MonthReportResponse>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("def/level")
    fun level(@Header("authorization") Authorization: String,
              @Header("secret-key") secret_Key: String,
              @Header("deviceId") devuceId: String): Call<GetVehicleResponse>

    /**
     * Sends deviceId only, with the same body and reply types as ValidatedMobileAPIForLogin, to
     * user/generatAuthOtp.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("user/generatAuthOtp")
    fun loginAPIForOTPLogin(@Header("deviceId") devuceId: String,
                            @Body body: PojoValidatedMobileRequest): Call<ResposneValidateMobile>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("dashboard/getDocumentDetails")
    fun myDocumementRemaindrData(@Header("authorization") Authorization: String,
                                 @Header("secret-key") secret_Key: String,
                                 @Header("deviceId") devuceId: String): Call<ResponseMyDocumentRemainder>

    /**
     * Posts SalesRequest to the same reminder/registerComplaint path as ComplaintRegister and
     * decodes into SalesResponse.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("reminder/registerComplaint")
    fun registerComplaint(@Header("authorization") Authorization: String,
                          @Header("secret-key") secret_Key: String,
                          @Header("deviceId") devuceId: String,
                          @Body body: SalesRequest): Call<SalesResponse>

    /**
     * Posts CommonRequestModel to the shared cmshandlear/searchServiceSolution path and decodes
     * into ServiceOfferingRespModel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/searchServiceSolution")
    fun saveMostViewOffering(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Body body: CommonRequestModel): Call<ServiceOfferingRespModel>

    /**
     * Posts CommonRequestModel to cmshandlear/saveMostViewedDetails and decodes into the wrapped
     * ServiceSolutionsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/saveMostViewedDetails")
    fun saveMostViewed(@Header("authorization") Authorization: String,
                       @Header("secret-key") secret_Key: String,
                       @Header("deviceId") devuceId: String,
                       @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Posts CommonRequestModel to cmshandlear/saveMostViewedServiceOffering and decodes into the
     * wrapped ServiceSolutionsResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/saveMostViewedServiceOffering")
    fun saveMostViewedServiceOffering(@Header("authorization") Authorization: String,
                                      @Header("secret-key") secret_Key: String,
                                      @Header("deviceId") devuceId: String,
                                      @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Sends MyEicherIssueRequest to workflow-services/saveMyEicheIssues and decodes into
     * EicherDemoResponse, as the saveServiceRequest calls do.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveMyEicheIssues")
    fun saveMyEicherIssueFlow(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: MyEicherIssueRequest): Call<EicherDemoResponse>

    /**
     * Posts CommonRequestModel to the eletl/time/series/chart path that chartList uses and decodes
     * into ApiResponseSingleObject<ShareLocationModel>.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("eletl/time/series/chart")
    fun saveShareLocationApi(@Header("authorization") Authorization: String,
                             @Header("secret-key") secret_Key: String,
                             @Header("deviceId") devuceId: String,
                             @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ShareLocationModel>>

    /**
     * Posts CommonRequestModel to cmshandlear/searchServiceOfferingByTitle and decodes into
     * ServiceOfferingRespModel.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/searchServiceOfferingByTitle")
    fun searchServiceOfferingByTitle(@Header("authorization") Authorization: String,
                                     @Header("secret-key") secret_Key: String,
                                     @Header("deviceId") devuceId: String,
                                     @Body body: CommonRequestModel): Call<ServiceOfferingRespModel>

    /**
     * Same path, headers, body and reply types as getSearchServiceSolution.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/searchServiceSolution")
    fun searchServiceSolution(@Header("authorization") Authorization: String,
                              @Header("secret-key") secret_Key: String,
                              @Header("deviceId") devuceId: String,
                              @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>

    /**
     * Posts CommonRequestModel to cmshandlear/sendEmail and decodes into SendEmailResponseObject.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("cmshandlear/sendEmail")
    fun sendEmailApi(@Header("authorization") Authorization: String,
                     @Header("secret-key") secret_Key: String,
                     @Header("deviceId") devuceId: String,
                     @Body body: CommonRequestModel): Call<SendEmailResponseObject>

    /**
     * Posts CommonRequestModel to the shared workflow-services/saveWorkFlow path and decodes into
     * ResponseSaveSoftOffer.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("workflow-services/saveWorkFlow")
    fun submitIAmInterestedFormApi(@Header("authorization") Authorization: String,
                                   @Header("secret-key") secret_Key: String,
                                   @Header("deviceId") devuceId: String,
                                   @Body body: CommonRequestModel): Call<ResponseSaveSoftOffer>

    /**
     * Posts CommonRequestModel to service/scratchCoupon and decodes into the same wrapped
     * ServiceCouponsResponseObject as getServiceCouponsApi. Headers are passed as deviceId,
     * authorization, secret-key.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("service/scratchCoupon")
    fun updateCouponScratchStatusApilsApi(@Header("deviceId") devuceId: String,
                                          @Header("authorization") Authorization: String,
                                          @Header("secret-key") secret_Key: String,
                                          @Body body: CommonRequestModel): Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>
}
