/*
 * Maps Android layout resource ids and root-view tag strings to data binding classes for 57
 * layouts, so the data binding library can build the right binding object for an inflated view. A
 * static table first turns a resource id from R.layout into a small local number from 1 to 57. The
 * single-view getDataBinder switches on that number and checks the root view's tag before it
 * constructs the matching binding class. getLayoutId runs the other way, from a tag string back to
 * a resource id, and convertBrIdToString names the two bindable property ids. collectDependencies
 * hands back the base adapters mapper so the library can search it as well.
 */
package in.here.volvo.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.databinding.ActivityAlertBindingImpl;
import in.here.volvo.android.databinding.ActivityAlertReportBindingImpl;
import in.here.volvo.android.databinding.ActivityAssignCownerFleetBindingImpl;
import in.here.volvo.android.databinding.ActivityAssignFleetPilotBindingImpl;
import in.here.volvo.android.databinding.ActivityAssignManagerFleetBindingImpl;
import in.here.volvo.android.databinding.ActivityAssignMechanicFleetBindingImpl;
import in.here.volvo.android.databinding.ActivityBookServiceNewBindingImpl;
import in.here.volvo.android.databinding.ActivityClusterBindingImpl;
import in.here.volvo.android.databinding.ActivityContactListBindingImpl;
import in.here.volvo.android.databinding.ActivityCurrentChargeLevelBindingImpl;
import in.here.volvo.android.databinding.ActivityDashBoardHomeBindingImpl;
import in.here.volvo.android.databinding.ActivityDriverTrainingPsBindingImpl;
import in.here.volvo.android.databinding.ActivityEicherDriverDbBindingImpl;
import in.here.volvo.android.databinding.ActivityEicherIdNotFoundBindingImpl;
import in.here.volvo.android.databinding.ActivityEicherLiveIdLoginBindingImpl;
import in.here.volvo.android.databinding.ActivityFinalSinupDoneBindingImpl;
import in.here.volvo.android.databinding.ActivityFindPartMapBindingImpl;
import in.here.volvo.android.databinding.ActivityFindPartsBindingImpl;
import in.here.volvo.android.databinding.ActivityFuelWithFilterBindingImpl;
import in.here.volvo.android.databinding.ActivityHelpBindingImpl;
import in.here.volvo.android.databinding.ActivityInviteUserNewBindingImpl;
import in.here.volvo.android.databinding.ActivityLastServicesBindingImpl;
import in.here.volvo.android.databinding.ActivityLoginByRegChasisNoBindingImpl;
import in.here.volvo.android.databinding.ActivityManageTeamBindingImpl;
import in.here.volvo.android.databinding.ActivityNewSignupBindingImpl;
import in.here.volvo.android.databinding.ActivityOtpBindingImpl;
import in.here.volvo.android.databinding.ActivityOtpEicherLiveBindingImpl;
import in.here.volvo.android.databinding.ActivityPaymentInfoBindingImpl;
import in.here.volvo.android.databinding.ActivityPaymentProgressBindingImpl;
import in.here.volvo.android.databinding.ActivityPaymentWebviewBindingImpl;
import in.here.volvo.android.databinding.ActivityPerformanceComparisonBindingImpl;
import in.here.volvo.android.databinding.ActivityQuickUpdatesBindingImpl;
import in.here.volvo.android.databinding.ActivityResetPasswordBindingImpl;
import in.here.volvo.android.databinding.ActivitySetPassword2BindingImpl;
import in.here.volvo.android.databinding.ActivitySetPasswordBindingImpl;
import in.here.volvo.android.databinding.ActivitySinupBindingImpl;
import in.here.volvo.android.databinding.ActivityTermsConditionBindingImpl;
import in.here.volvo.android.databinding.ActivityTruckScoreDetailsBindingImpl;
import in.here.volvo.android.databinding.ActivityUserRecordBindingImpl;
import in.here.volvo.android.databinding.ActivityValidateFirstBindingImpl;
import in.here.volvo.android.databinding.ActivityValidateSecondBindingImpl;
import in.here.volvo.android.databinding.ActivityValidateThirdBindingImpl;
import in.here.volvo.android.databinding.ActivityVehicleListBindingImpl;
import in.here.volvo.android.databinding.ActivityWelcomeFleetDetailsBindingImpl;
import in.here.volvo.android.databinding.DriverDashboardSidebarContentBindingImpl;
import in.here.volvo.android.databinding.FragmentChargingStatusBindingImpl;
import in.here.volvo.android.databinding.FragmentCurrentChargeLevelBindingImpl;
import in.here.volvo.android.databinding.FragmentHealthStatusBindingImpl;
import in.here.volvo.android.databinding.FragmentLiveParametersBindingImpl;
import in.here.volvo.android.databinding.FragmentTodayPerformanceBindingImpl;
import in.here.volvo.android.databinding.FragmentTodayPerformancePIeBindingImpl;
import in.here.volvo.android.databinding.FragmentTodayPerformanceRifillDrainBindingImpl;
import in.here.volvo.android.databinding.FragmentVehicleInfoBindingImpl;
import in.here.volvo.android.databinding.LayoutCommonToolbarBindingImpl;
import in.here.volvo.android.databinding.LayoutfleetBindingImpl;
import in.here.volvo.android.databinding.PartnerActivityFuelWithFilterBindingImpl;
import in.here.volvo.android.databinding.SidebarContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the app module, with one case in getDataBinder per layout. It has no instance fields,
 * and every table it reads is a static map that is filled once during class initialization and
 * only read after that, so any instance gives the same answers. Adding a layout means keeping four
 * places in step: a new LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case with
 * its tag string, and an InnerLayoutIdLookup entry with the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 57 with no gaps and no repeats, and 0 is never used. This
   * matters because SparseIntArray.get returns 0 for a key it does not hold, so 0 has to mean "not
   * a layout of this mapper" in getDataBinder. Giving any layout the number 0 would make it look
   * unknown, and getDataBinder would then return null for it.
   */
  private static final int LAYOUT_ACTIVITYALERT = 1;

  private static final int LAYOUT_ACTIVITYALERTREPORT = 2;

  private static final int LAYOUT_ACTIVITYASSIGNCOWNERFLEET = 3;

  private static final int LAYOUT_ACTIVITYASSIGNFLEETPILOT = 4;

  private static final int LAYOUT_ACTIVITYASSIGNMANAGERFLEET = 5;

  private static final int LAYOUT_ACTIVITYASSIGNMECHANICFLEET = 6;

  private static final int LAYOUT_ACTIVITYBOOKSERVICENEW = 7;

  private static final int LAYOUT_ACTIVITYCLUSTER = 8;

  private static final int LAYOUT_ACTIVITYCONTACTLIST = 9;

  private static final int LAYOUT_ACTIVITYCURRENTCHARGELEVEL = 10;

  private static final int LAYOUT_ACTIVITYDASHBOARDHOME = 11;

  private static final int LAYOUT_ACTIVITYDRIVERTRAININGPS = 12;

  private static final int LAYOUT_ACTIVITYEICHERDRIVERDB = 13;

  private static final int LAYOUT_ACTIVITYEICHERIDNOTFOUND = 14;

  private static final int LAYOUT_ACTIVITYEICHERLIVEIDLOGIN = 15;

  private static final int LAYOUT_ACTIVITYFINALSINUPDONE = 16;

  private static final int LAYOUT_ACTIVITYFINDPARTMAP = 17;

  private static final int LAYOUT_ACTIVITYFINDPARTS = 18;

  private static final int LAYOUT_ACTIVITYFUELWITHFILTER = 19;

  private static final int LAYOUT_ACTIVITYHELP = 20;

  private static final int LAYOUT_ACTIVITYINVITEUSERNEW = 21;

  private static final int LAYOUT_ACTIVITYLASTSERVICES = 22;

  private static final int LAYOUT_ACTIVITYLOGINBYREGCHASISNO = 23;

  private static final int LAYOUT_ACTIVITYMANAGETEAM = 24;

  private static final int LAYOUT_ACTIVITYNEWSIGNUP = 25;

  private static final int LAYOUT_ACTIVITYOTP = 26;

  private static final int LAYOUT_ACTIVITYOTPEICHERLIVE = 27;

  private static final int LAYOUT_ACTIVITYPAYMENTINFO = 28;

  private static final int LAYOUT_ACTIVITYPAYMENTPROGRESS = 29;

  private static final int LAYOUT_ACTIVITYPAYMENTWEBVIEW = 30;

  private static final int LAYOUT_ACTIVITYPERFORMANCECOMPARISON = 31;

  private static final int LAYOUT_ACTIVITYQUICKUPDATES = 32;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 33;

  /**
   * LAYOUT_ACTIVITYSETPASSWORD (34) and LAYOUT_ACTIVITYSETPASSWORD2 (35) stand for two separate
   * layouts with their own binding classes. Their tags differ only by the "2", so each needs its
   * own constant, table entry and switch case.
   */
  private static final int LAYOUT_ACTIVITYSETPASSWORD = 34;

  private static final int LAYOUT_ACTIVITYSETPASSWORD2 = 35;

  private static final int LAYOUT_ACTIVITYSINUP = 36;

  private static final int LAYOUT_ACTIVITYTERMSCONDITION = 37;

  private static final int LAYOUT_ACTIVITYTRUCKSCOREDETAILS = 38;

  private static final int LAYOUT_ACTIVITYUSERRECORD = 39;

  private static final int LAYOUT_ACTIVITYVALIDATEFIRST = 40;

  private static final int LAYOUT_ACTIVITYVALIDATESECOND = 41;

  private static final int LAYOUT_ACTIVITYVALIDATETHIRD = 42;

  private static final int LAYOUT_ACTIVITYVEHICLELIST = 43;

  private static final int LAYOUT_ACTIVITYWELCOMEFLEETDETAILS = 44;

  /**
   * From this constant on, the layouts are not activity screens: a sidebar, several fragments, a
   * shared toolbar, a fleet layout and a partner screen. They go through exactly the same lookup
   * and tag check as the activity layouts above.
   */
  private static final int LAYOUT_DRIVERDASHBOARDSIDEBARCONTENT = 45;

  private static final int LAYOUT_FRAGMENTCHARGINGSTATUS = 46;

  private static final int LAYOUT_FRAGMENTCURRENTCHARGELEVEL = 47;

  private static final int LAYOUT_FRAGMENTHEALTHSTATUS = 48;

  private static final int LAYOUT_FRAGMENTLIVEPARAMETERS = 49;

  private static final int LAYOUT_FRAGMENTTODAYPERFORMANCE = 50;

  private static final int LAYOUT_FRAGMENTTODAYPERFORMANCEPIE = 51;

  private static final int LAYOUT_FRAGMENTTODAYPERFORMANCERIFILLDRAIN = 52;

  private static final int LAYOUT_FRAGMENTVEHICLEINFO = 53;

  private static final int LAYOUT_LAYOUTCOMMONTOOLBAR = 54;

  private static final int LAYOUT_LAYOUTFLEET = 55;

  private static final int LAYOUT_PARTNERACTIVITYFUELWITHFILTER = 56;

  /**
   * The highest local number, 57, equals the layout count and the initial capacity given to both
   * lookup maps. If a layout is added, that capacity and the next free number both move up by one.
   */
  private static final int LAYOUT_SIDEBARCONTENT = 57;

  /**
   * Turns an R.layout resource id into the local number used by the switch in getDataBinder. The
   * initial capacity of 57 is one slot per layout, so filling the map in the static block does not
   * force it to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // These puts run once, the first time the class is initialized, and the class loader finishes
    // them before any method of this class can read the table. Each resource id appears exactly
    // once here, so no later put replaces an earlier one. The order of the puts does not affect
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert, LAYOUT_ACTIVITYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert_report, LAYOUT_ACTIVITYALERTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assign_cowner_fleet, LAYOUT_ACTIVITYASSIGNCOWNERFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assign_fleet_pilot, LAYOUT_ACTIVITYASSIGNFLEETPILOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assign_manager_fleet, LAYOUT_ACTIVITYASSIGNMANAGERFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assign_mechanic_fleet, LAYOUT_ACTIVITYASSIGNMECHANICFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_service_new, LAYOUT_ACTIVITYBOOKSERVICENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cluster, LAYOUT_ACTIVITYCLUSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_list, LAYOUT_ACTIVITYCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_charge_level, LAYOUT_ACTIVITYCURRENTCHARGELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash_board_home, LAYOUT_ACTIVITYDASHBOARDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_training_ps, LAYOUT_ACTIVITYDRIVERTRAININGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eicher_driver_db, LAYOUT_ACTIVITYEICHERDRIVERDB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eicher_id_not_found, LAYOUT_ACTIVITYEICHERIDNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eicher_live_id_login, LAYOUT_ACTIVITYEICHERLIVEIDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_final_sinup_done, LAYOUT_ACTIVITYFINALSINUPDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_part_map, LAYOUT_ACTIVITYFINDPARTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_parts, LAYOUT_ACTIVITYFINDPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fuel_with_filter, LAYOUT_ACTIVITYFUELWITHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_user_new, LAYOUT_ACTIVITYINVITEUSERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_last_services, LAYOUT_ACTIVITYLASTSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_reg_chasis_no, LAYOUT_ACTIVITYLOGINBYREGCHASISNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_team, LAYOUT_ACTIVITYMANAGETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_signup, LAYOUT_ACTIVITYNEWSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_eicher_live, LAYOUT_ACTIVITYOTPEICHERLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_info, LAYOUT_ACTIVITYPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_progress, LAYOUT_ACTIVITYPAYMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_webview, LAYOUT_ACTIVITYPAYMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_performance_comparison, LAYOUT_ACTIVITYPERFORMANCECOMPARISON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_updates, LAYOUT_ACTIVITYQUICKUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password2, LAYOUT_ACTIVITYSETPASSWORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sinup, LAYOUT_ACTIVITYSINUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_condition, LAYOUT_ACTIVITYTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_truck_score_details, LAYOUT_ACTIVITYTRUCKSCOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_record, LAYOUT_ACTIVITYUSERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_first, LAYOUT_ACTIVITYVALIDATEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_second, LAYOUT_ACTIVITYVALIDATESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_third, LAYOUT_ACTIVITYVALIDATETHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_list, LAYOUT_ACTIVITYVEHICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_fleet_details, LAYOUT_ACTIVITYWELCOMEFLEETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_dashboard_sidebar_content, LAYOUT_DRIVERDASHBOARDSIDEBARCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charging_status, LAYOUT_FRAGMENTCHARGINGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_charge_level, LAYOUT_FRAGMENTCURRENTCHARGELEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_status, LAYOUT_FRAGMENTHEALTHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_parameters, LAYOUT_FRAGMENTLIVEPARAMETERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_performance, LAYOUT_FRAGMENTTODAYPERFORMANCE);
    // The resource name fragment_today_performance_p_ie keeps its odd underscore. It pairs with
    // LAYOUT_FRAGMENTTODAYPERFORMANCEPIE and the class FragmentTodayPerformancePIeBindingImpl, and
    // the tag checked for it below is "layout/fragment_today_performance_p_ie_0", spelled exactly
    // as the resource name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_performance_p_ie, LAYOUT_FRAGMENTTODAYPERFORMANCEPIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_performance_rifill_drain, LAYOUT_FRAGMENTTODAYPERFORMANCERIFILLDRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_info, LAYOUT_FRAGMENTVEHICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_toolbar, LAYOUT_LAYOUTCOMMONTOOLBAR);
    // Resource layoutfleet has no underscore in its name, so its tag is "layout/layoutfleet_0" and
    // not "layout/layout_fleet_0". The constant LAYOUT_LAYOUTFLEET repeats the word "LAYOUT"
    // because the "LAYOUT_" prefix is joined to the full resource name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layoutfleet, LAYOUT_LAYOUTFLEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_activity_fuel_with_filter, LAYOUT_PARTNERACTIVITYFUELWITHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sidebar_content, LAYOUT_SIDEBARCONTENT);
  }

  /**
   * Builds the binding for a single root view. It works in two steps: the resource id picks the
   * local number and so the case, and the root view's tag must then be exactly "layout/<resource
   * name>_0" before the binding class is constructed. Example: layoutId = R.layout.activity_alert
   * gives 1 from the table, and case 1 returns a new ActivityAlertBindingImpl if the tag is
   * "layout/activity_alert_0". A layoutId this mapper does not know skips everything and returns
   * null, and the caller can then ask the dependency mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default returns 0 for a missing key. For example, an id that
    // belongs to the base adapters mapper gives 0 here, and the test on the next line then sends
    // control to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known layout, numbered 1 to 57, reaches the tag check. So a view with no tag fails
    // only when this mapper claims its layout, and an unknown layout returns null even if its view
    // has no tag.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view alone. Child view tags are never read here.
      final Object tag = view.getTag();
      // A null tag throws a RuntimeException at once and never returns null. Returning null would
      // let the caller move on to other mappers, although this layout id belongs to this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 57 has a case, and each case either returns or throws. So
      // when the switch is reached, the method never falls through to return null.
      switch(localizedLayoutId) {
        // The same pattern repeats in each case: compare with equals, with the tag literal as the
        // receiver so the comparison works for any tag object, then construct, or else throw.
        // Worked failure: layoutId R.layout.activity_alert with tag "layout/activity_help_0"
        // throws IllegalArgumentException with "The tag for activity_alert is invalid. Received:
        // layout/activity_help_0", so a view inflated from a different layout is never bound with
        // the wrong class.
        case  LAYOUT_ACTIVITYALERT: {
          // equals checks type as well as contents, so a tag that is not a String (for example an
          // Integer) never matches and goes to the throw below.
          if ("layout/activity_alert_0".equals(tag)) {
            return new ActivityAlertBindingImpl(component, view);
          }
          // The message holds the resource name and the tag that was received, which is enough to
          // see which layout was expected and which view arrived.
          throw new IllegalArgumentException("The tag for activity_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERTREPORT: {
          if ("layout/activity_alert_report_0".equals(tag)) {
            return new ActivityAlertReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSIGNCOWNERFLEET: {
          if ("layout/activity_assign_cowner_fleet_0".equals(tag)) {
            return new ActivityAssignCownerFleetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assign_cowner_fleet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSIGNFLEETPILOT: {
          if ("layout/activity_assign_fleet_pilot_0".equals(tag)) {
            return new ActivityAssignFleetPilotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assign_fleet_pilot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSIGNMANAGERFLEET: {
          if ("layout/activity_assign_manager_fleet_0".equals(tag)) {
            return new ActivityAssignManagerFleetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assign_manager_fleet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSIGNMECHANICFLEET: {
          if ("layout/activity_assign_mechanic_fleet_0".equals(tag)) {
            return new ActivityAssignMechanicFleetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assign_mechanic_fleet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKSERVICENEW: {
          if ("layout/activity_book_service_new_0".equals(tag)) {
            return new ActivityBookServiceNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_service_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLUSTER: {
          if ("layout/activity_cluster_0".equals(tag)) {
            return new ActivityClusterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cluster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTLIST: {
          if ("layout/activity_contact_list_0".equals(tag)) {
            return new ActivityContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENTCHARGELEVEL: {
          if ("layout/activity_current_charge_level_0".equals(tag)) {
            return new ActivityCurrentChargeLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_current_charge_level is invalid. Received: " + tag);
        }
        // The resource name here is activity_dash_board_home, with an underscore between "dash"
        // and "board", and the tag string has to follow it exactly.
        case  LAYOUT_ACTIVITYDASHBOARDHOME: {
          if ("layout/activity_dash_board_home_0".equals(tag)) {
            return new ActivityDashBoardHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dash_board_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERTRAININGPS: {
          if ("layout/activity_driver_training_ps_0".equals(tag)) {
            return new ActivityDriverTrainingPsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_training_ps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEICHERDRIVERDB: {
          if ("layout/activity_eicher_driver_db_0".equals(tag)) {
            return new ActivityEicherDriverDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eicher_driver_db is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEICHERIDNOTFOUND: {
          if ("layout/activity_eicher_id_not_found_0".equals(tag)) {
            return new ActivityEicherIdNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eicher_id_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEICHERLIVEIDLOGIN: {
          if ("layout/activity_eicher_live_id_login_0".equals(tag)) {
            return new ActivityEicherLiveIdLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eicher_live_id_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINALSINUPDONE: {
          if ("layout/activity_final_sinup_done_0".equals(tag)) {
            return new ActivityFinalSinupDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_final_sinup_done is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPARTMAP: {
          if ("layout/activity_find_part_map_0".equals(tag)) {
            return new ActivityFindPartMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_part_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPARTS: {
          if ("layout/activity_find_parts_0".equals(tag)) {
            return new ActivityFindPartsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_parts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUELWITHFILTER: {
          if ("layout/activity_fuel_with_filter_0".equals(tag)) {
            return new ActivityFuelWithFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fuel_with_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEUSERNEW: {
          if ("layout/activity_invite_user_new_0".equals(tag)) {
            return new ActivityInviteUserNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_user_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLASTSERVICES: {
          if ("layout/activity_last_services_0".equals(tag)) {
            return new ActivityLastServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_last_services is invalid. Received: " + tag);
        }
        // The tag spells "chasis" with one "s", as in the resource name
        // activity_login_by_reg_chasis_no. Changing the spelling in only one place makes
        // getDataBinder throw for this screen and getLayoutId return 0 for its tag.
        case  LAYOUT_ACTIVITYLOGINBYREGCHASISNO: {
          if ("layout/activity_login_by_reg_chasis_no_0".equals(tag)) {
            return new ActivityLoginByRegChasisNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_reg_chasis_no is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGETEAM: {
          if ("layout/activity_manage_team_0".equals(tag)) {
            return new ActivityManageTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSIGNUP: {
          if ("layout/activity_new_signup_0".equals(tag)) {
            return new ActivityNewSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTPEICHERLIVE: {
          if ("layout/activity_otp_eicher_live_0".equals(tag)) {
            return new ActivityOtpEicherLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp_eicher_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTINFO: {
          if ("layout/activity_payment_info_0".equals(tag)) {
            return new ActivityPaymentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTPROGRESS: {
          if ("layout/activity_payment_progress_0".equals(tag)) {
            return new ActivityPaymentProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTWEBVIEW: {
          if ("layout/activity_payment_webview_0".equals(tag)) {
            return new ActivityPaymentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFORMANCECOMPARISON: {
          if ("layout/activity_performance_comparison_0".equals(tag)) {
            return new ActivityPerformanceComparisonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_performance_comparison is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKUPDATES: {
          if ("layout/activity_quick_updates_0".equals(tag)) {
            return new ActivityQuickUpdatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        // Separate from the LAYOUT_ACTIVITYSETPASSWORD case above.
        // "layout/activity_set_password_0" is refused here and "layout/activity_set_password2_0"
        // is refused there, so the two screens cannot be swapped by mistake.
        case  LAYOUT_ACTIVITYSETPASSWORD2: {
          if ("layout/activity_set_password2_0".equals(tag)) {
            return new ActivitySetPassword2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINUP: {
          if ("layout/activity_sinup_0".equals(tag)) {
            return new ActivitySinupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sinup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSCONDITION: {
          if ("layout/activity_terms_condition_0".equals(tag)) {
            return new ActivityTermsConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRUCKSCOREDETAILS: {
          if ("layout/activity_truck_score_details_0".equals(tag)) {
            return new ActivityTruckScoreDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_truck_score_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERRECORD: {
          if ("layout/activity_user_record_0".equals(tag)) {
            return new ActivityUserRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATEFIRST: {
          if ("layout/activity_validate_first_0".equals(tag)) {
            return new ActivityValidateFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATESECOND: {
          if ("layout/activity_validate_second_0".equals(tag)) {
            return new ActivityValidateSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATETHIRD: {
          if ("layout/activity_validate_third_0".equals(tag)) {
            return new ActivityValidateThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLELIST: {
          if ("layout/activity_vehicle_list_0".equals(tag)) {
            return new ActivityVehicleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEFLEETDETAILS: {
          if ("layout/activity_welcome_fleet_details_0".equals(tag)) {
            return new ActivityWelcomeFleetDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_fleet_details is invalid. Received: " + tag);
        }
        // Sidebar, fragment and toolbar layouts use the same check as the activity layouts. A
        // fragment or include layout still needs its own root tag set to "layout/<name>_0".
        case  LAYOUT_DRIVERDASHBOARDSIDEBARCONTENT: {
          if ("layout/driver_dashboard_sidebar_content_0".equals(tag)) {
            return new DriverDashboardSidebarContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_dashboard_sidebar_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGINGSTATUS: {
          if ("layout/fragment_charging_status_0".equals(tag)) {
            return new FragmentChargingStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charging_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRENTCHARGELEVEL: {
          if ("layout/fragment_current_charge_level_0".equals(tag)) {
            return new FragmentCurrentChargeLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_charge_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHSTATUS: {
          if ("layout/fragment_health_status_0".equals(tag)) {
            return new FragmentHealthStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPARAMETERS: {
          if ("layout/fragment_live_parameters_0".equals(tag)) {
            return new FragmentLiveParametersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_parameters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYPERFORMANCE: {
          if ("layout/fragment_today_performance_0".equals(tag)) {
            return new FragmentTodayPerformanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_performance is invalid. Received: " + tag);
        }
        // The tag keeps the "_p_ie" spelling of the resource. A tag written as
        // "layout/fragment_today_performance_pie_0" would fail this check and throw.
        case  LAYOUT_FRAGMENTTODAYPERFORMANCEPIE: {
          if ("layout/fragment_today_performance_p_ie_0".equals(tag)) {
            return new FragmentTodayPerformancePIeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_performance_p_ie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYPERFORMANCERIFILLDRAIN: {
          if ("layout/fragment_today_performance_rifill_drain_0".equals(tag)) {
            return new FragmentTodayPerformanceRifillDrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_performance_rifill_drain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLEINFO: {
          if ("layout/fragment_vehicle_info_0".equals(tag)) {
            return new FragmentVehicleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONTOOLBAR: {
          if ("layout/layout_common_toolbar_0".equals(tag)) {
            return new LayoutCommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_toolbar is invalid. Received: " + tag);
        }
        // The tag has no underscore inside "layoutfleet", which matches the resource name used in
        // the static table above.
        case  LAYOUT_LAYOUTFLEET: {
          if ("layout/layoutfleet_0".equals(tag)) {
            return new LayoutfleetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layoutfleet is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTNERACTIVITYFUELWITHFILTER: {
          if ("layout/partner_activity_fuel_with_filter_0".equals(tag)) {
            return new PartnerActivityFuelWithFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partner_activity_fuel_with_filter is invalid. Received: " + tag);
        }
        // This is the last case, number 57. A new layout would need its case added alongside the
        // others in this switch.
        case  LAYOUT_SIDEBARCONTENT: {
          if ("layout/sidebar_content_0".equals(tag)) {
            return new SidebarContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sidebar_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, meaning this mapper does not know the layout id.
    // Null here tells the caller to look elsewhere and is not an error.
    return null;
  }

  /**
   * The overload for a layout whose binding covers several root views. It returns null at once for
   * a null or empty array, before any lookup, so views[0] below is never read on an empty array.
   * It has no case that constructs a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload, and 0 again means the layout is
    // unknown to this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag fails here in the same way as in the
        // single-view overload. Any other first-view tag passes the check and falls through to
        // return null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag string back into its R.layout resource id, using the same strings that
   * getDataBinder expects. Example: "layout/activity_otp_0" gives R.layout.activity_otp, while
   * null, "" or any string not in the table gives 0, which callers read as "not found here".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup, which keeps a null key out of the map lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what first initializes that nested class, so its
    // 57-entry map is built on the first call to this method and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing key. The null test must come before the Integer is
    // unboxed to int, or a missing tag would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a bindable property id: 0 gives "_all" and 1 gives "viewModel".
   * SparseArray.get returns null for any other id, and that null is passed straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that the data binding library should also search. Only the base
   * adapters mapper is listed, so layouts that neither mapper knows get null from both.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, so two calls do not return the same object. That is
    // harmless because mappers of this kind hold no per-instance data that this code relies on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the bindable property id names that convertBrIdToString uses. As a nested static class,
   * it is initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 2 fits exactly the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all" and id 1 "viewModel". A new bindable property would need its id and
      // name added here, and the capacity above raised by one.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table behind getLayoutId. Keeping it in its own nested class
   * means the 57 string keys are built only if getLayoutId is ever called, not whenever the mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string. It holds the same 57 layouts as INTERNAL_LAYOUT_ID_LOOKUP,
     * with key and value swapped in role: tag to resource id here, and resource id to local number
     * there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key must match, character for character, the tag literal that getDataBinder checks
      // for the same layout. If they differ, getLayoutId and getDataBinder disagree about which
      // tag belongs to the layout.
      sKeys.put("layout/activity_alert_0", R.layout.activity_alert);
      sKeys.put("layout/activity_alert_report_0", R.layout.activity_alert_report);
      sKeys.put("layout/activity_assign_cowner_fleet_0", R.layout.activity_assign_cowner_fleet);
      sKeys.put("layout/activity_assign_fleet_pilot_0", R.layout.activity_assign_fleet_pilot);
      sKeys.put("layout/activity_assign_manager_fleet_0", R.layout.activity_assign_manager_fleet);
      sKeys.put("layout/activity_assign_mechanic_fleet_0", R.layout.activity_assign_mechanic_fleet);
      sKeys.put("layout/activity_book_service_new_0", R.layout.activity_book_service_new);
      sKeys.put("layout/activity_cluster_0", R.layout.activity_cluster);
      sKeys.put("layout/activity_contact_list_0", R.layout.activity_contact_list);
      sKeys.put("layout/activity_current_charge_level_0", R.layout.activity_current_charge_level);
      sKeys.put("layout/activity_dash_board_home_0", R.layout.activity_dash_board_home);
      sKeys.put("layout/activity_driver_training_ps_0", R.layout.activity_driver_training_ps);
      sKeys.put("layout/activity_eicher_driver_db_0", R.layout.activity_eicher_driver_db);
      sKeys.put("layout/activity_eicher_id_not_found_0", R.layout.activity_eicher_id_not_found);
      sKeys.put("layout/activity_eicher_live_id_login_0", R.layout.activity_eicher_live_id_login);
      sKeys.put("layout/activity_final_sinup_done_0", R.layout.activity_final_sinup_done);
      sKeys.put("layout/activity_find_part_map_0", R.layout.activity_find_part_map);
      sKeys.put("layout/activity_find_parts_0", R.layout.activity_find_parts);
      sKeys.put("layout/activity_fuel_with_filter_0", R.layout.activity_fuel_with_filter);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_invite_user_new_0", R.layout.activity_invite_user_new);
      sKeys.put("layout/activity_last_services_0", R.layout.activity_last_services);
      sKeys.put("layout/activity_login_by_reg_chasis_no_0", R.layout.activity_login_by_reg_chasis_no);
      sKeys.put("layout/activity_manage_team_0", R.layout.activity_manage_team);
      sKeys.put("layout/activity_new_signup_0", R.layout.activity_new_signup);
      sKeys.put("layout/activity_otp_0", R.layout.activity_otp);
      sKeys.put("layout/activity_otp_eicher_live_0", R.layout.activity_otp_eicher_live);
      sKeys.put("layout/activity_payment_info_0", R.layout.activity_payment_info);
      sKeys.put("layout/activity_payment_progress_0", R.layout.activity_payment_progress);
      sKeys.put("layout/activity_payment_webview_0", R.layout.activity_payment_webview);
      sKeys.put("layout/activity_performance_comparison_0", R.layout.activity_performance_comparison);
      sKeys.put("layout/activity_quick_updates_0", R.layout.activity_quick_updates);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      // Two separate keys that differ only by the "2" suffix. HashMap compares whole strings, so
      // "layout/activity_set_password_0" never finds the activity_set_password2 entry.
      sKeys.put("layout/activity_set_password2_0", R.layout.activity_set_password2);
      sKeys.put("layout/activity_sinup_0", R.layout.activity_sinup);
      sKeys.put("layout/activity_terms_condition_0", R.layout.activity_terms_condition);
      sKeys.put("layout/activity_truck_score_details_0", R.layout.activity_truck_score_details);
      sKeys.put("layout/activity_user_record_0", R.layout.activity_user_record);
      sKeys.put("layout/activity_validate_first_0", R.layout.activity_validate_first);
      sKeys.put("layout/activity_validate_second_0", R.layout.activity_validate_second);
      sKeys.put("layout/activity_validate_third_0", R.layout.activity_validate_third);
      sKeys.put("layout/activity_vehicle_list_0", R.layout.activity_vehicle_list);
      sKeys.put("layout/activity_welcome_fleet_details_0", R.layout.activity_welcome_fleet_details);
      sKeys.put("layout/driver_dashboard_sidebar_content_0", R.layout.driver_dashboard_sidebar_content);
      sKeys.put("layout/fragment_charging_status_0", R.layout.fragment_charging_status);
      sKeys.put("layout/fragment_current_charge_level_0", R.layout.fragment_current_charge_level);
      sKeys.put("layout/fragment_health_status_0", R.layout.fragment_health_status);
      sKeys.put("layout/fragment_live_parameters_0", R.layout.fragment_live_parameters);
      sKeys.put("layout/fragment_today_performance_0", R.layout.fragment_today_performance);
      // The key keeps the "_p_ie" form. Looking up "layout/fragment_today_performance_pie_0" finds
      // nothing and returns 0.
      sKeys.put("layout/fragment_today_performance_p_ie_0", R.layout.fragment_today_performance_p_ie);
      sKeys.put("layout/fragment_today_performance_rifill_drain_0", R.layout.fragment_today_performance_rifill_drain);
      sKeys.put("layout/fragment_vehicle_info_0", R.layout.fragment_vehicle_info);
      sKeys.put("layout/layout_common_toolbar_0", R.layout.layout_common_toolbar);
      // The key is "layout/layoutfleet_0", with no inner underscore, matching the switch case and
      // the resource name layoutfleet.
      sKeys.put("layout/layoutfleet_0", R.layout.layoutfleet);
      sKeys.put("layout/partner_activity_fuel_with_filter_0", R.layout.partner_activity_fuel_with_filter);
      // This is the last of the 57 entries. Each tag string is put exactly once, so no entry
      // replaces another and the map ends with 57 keys.
      sKeys.put("layout/sidebar_content_0", R.layout.sidebar_content);
    }
  }
}
