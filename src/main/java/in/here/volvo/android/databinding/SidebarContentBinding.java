/*
 * Holds a typed, non-null reference to each view with an id in the sidebar_content layout: the
 * profile picture, the menu text entries, and the layouts and images around them. The static
 * inflate overloads and the bind overloads build or wrap that layout, and the no-component
 * variants add DataBindingUtil's default component and delegate. The protected constructor
 * receives the resolved views from a concrete subclass and stores each one once in a final field.
 * No variables, listeners or state beyond these references are declared here.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import in.here.volvo.android.R;

/**
 * Abstract with a protected constructor; callers get instances only from the inflate and bind
 * factories.
 */
public abstract class SidebarContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appversion;

  @NonNull
  public final AppCompatImageView arrowECabIv;

  @NonNull
  public final LinearLayout changeLanguagelayout;

  @NonNull
  public final LinearLayout eCabinateLayout;

  /**
   * Typed only as View, so subclass-specific methods need a cast.
   */
  @NonNull
  public final View eCabinateView;

  /**
   * A CircleImageView from the de.hdodenhof circleimageview library, which draws its image clipped
   * to a circle.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final AppCompatImageView kk;

  @NonNull
  public final LinearLayout kkk;

  @NonNull
  public final RelativeLayout llProfileLayout;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final LinearLayout rlbotom;

  @NonNull
  public final RelativeLayout rledit;

  @NonNull
  public final AppCompatTextView tvAddDocument;

  @NonNull
  public final AppCompatTextView tvChangeLanguage;

  @NonNull
  public final AppCompatTextView tvComplaintModule;

  @NonNull
  public final AppCompatTextView tvDeactivate;

  @NonNull
  public final AppCompatTextView tvECabinate;

  @NonNull
  public final AppCompatTextView tvLifetimeSupportSolutions;

  @NonNull
  public final AppCompatTextView tvLocator;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvMagazinesNewsletters;

  @NonNull
  public final AppCompatTextView tvMaintenance;

  @NonNull
  public final AppCompatTextView tvMangaeVehicle;

  @NonNull
  public final AppCompatTextView tvMobileName;

  @NonNull
  public final AppCompatTextView tvTutorial;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUseraccount;

  @NonNull
  public final AppCompatTextView tvVehicle;

  @NonNull
  public final AppCompatTextView tvedit;

  @NonNull
  public final AppCompatTextView tvproductCat;

  /**
   * Parameters are positional, and most share the type AppCompatTextView, so their order must
   * match the order the subclass resolves. A swap compiles but binds the wrong view to a field.
   */
  protected SidebarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appversion, AppCompatImageView arrowECabIv,
      LinearLayout changeLanguagelayout, LinearLayout eCabinateLayout, View eCabinateView,
      CircleImageView ivProfilePic, AppCompatImageView kk, LinearLayout kkk,
      RelativeLayout llProfileLayout, LinearLayout llTutorial, RelativeLayout rlProfile,
      LinearLayout rlbotom, RelativeLayout rledit, AppCompatTextView tvAddDocument,
      AppCompatTextView tvChangeLanguage, AppCompatTextView tvComplaintModule,
      AppCompatTextView tvDeactivate, AppCompatTextView tvECabinate,
      AppCompatTextView tvLifetimeSupportSolutions, AppCompatTextView tvLocator,
      AppCompatTextView tvLogout, AppCompatTextView tvMagazinesNewsletters,
      AppCompatTextView tvMaintenance, AppCompatTextView tvMangaeVehicle,
      AppCompatTextView tvMobileName, AppCompatTextView tvTutorial, AppCompatTextView tvUserName,
      AppCompatTextView tvUseraccount, AppCompatTextView tvVehicle, AppCompatTextView tvedit,
      AppCompatTextView tvproductCat) {
    // Runs first so ViewDataBinding records the component, root and observable field count before
    // the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appversion = appversion;
    this.arrowECabIv = arrowECabIv;
    this.changeLanguagelayout = changeLanguagelayout;
    this.eCabinateLayout = eCabinateLayout;
    this.eCabinateView = eCabinateView;
    this.ivProfilePic = ivProfilePic;
    this.kk = kk;
    this.kkk = kkk;
    this.llProfileLayout = llProfileLayout;
    this.llTutorial = llTutorial;
    this.rlProfile = rlProfile;
    this.rlbotom = rlbotom;
    this.rledit = rledit;
    this.tvAddDocument = tvAddDocument;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvComplaintModule = tvComplaintModule;
    this.tvDeactivate = tvDeactivate;
    this.tvECabinate = tvECabinate;
    this.tvLifetimeSupportSolutions = tvLifetimeSupportSolutions;
    this.tvLocator = tvLocator;
    this.tvLogout = tvLogout;
    this.tvMagazinesNewsletters = tvMagazinesNewsletters;
    this.tvMaintenance = tvMaintenance;
    this.tvMangaeVehicle = tvMangaeVehicle;
    this.tvMobileName = tvMobileName;
    this.tvTutorial = tvTutorial;
    this.tvUserName = tvUserName;
    this.tvUseraccount = tvUseraccount;
    this.tvVehicle = tvVehicle;
    this.tvedit = tvedit;
    this.tvproductCat = tvproductCat;
  }

  @NonNull
  public static SidebarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil; a non-null root with attachToRoot false
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SidebarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads name R.layout.sidebar_content, so every inflate path
    // yields the same view tree.
    return ViewDataBinding.<SidebarContentBinding>inflateInternal(inflater, R.layout.sidebar_content, root, attachToRoot, component);
  }

  @NonNull
  public static SidebarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SidebarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach leave the returned root detached, and it has no layout params
    // from a container.
    return ViewDataBinding.<SidebarContentBinding>inflateInternal(inflater, R.layout.sidebar_content, null, false, component);
  }

  /**
   * Wraps a view tree inflated elsewhere; view must be the root of a sidebar_content layout.
   */
  public static SidebarContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SidebarContentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast assumes the
    // result is a SidebarContentBinding.
    return (SidebarContentBinding)bind(component, view, R.layout.sidebar_content);
  }
}
