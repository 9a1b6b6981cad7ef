/*
 * Concrete binding for the fuel layout, with no binding variables or expressions. It finds the
 * layout's views in one pass and hands them to the parent constructor. The static table
 * sViewsWithIds maps each view id to a slot in an Object array, and mapBindings walks the view
 * tree once to fill that array. The private constructor then casts each slot to its field type. A
 * single dirty-flag word, read and written under synchronized(this), only records that one binding
 * pass is pending; executeBindings clears it and touches no views.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class PartnerActivityFuelWithFilterBindingImpl extends PartnerActivityFuelWithFilterBinding {
  /**
   * Null because the layout has no included sub-layouts with bindings of their own, so mapBindings
   * gets no include table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are slots in the bindings array. Slot 0 is absent from the table
   * because mapBindings uses it for the root view.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots run from 1 to 41 without gaps, so together with the root in slot 0 the array needs 42
    // entries, the count passed to mapBindings. For example, R.id.rcyEvent maps to 41, the last
    // slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
    sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 2);
    sViewsWithIds.put(in.here.volvo.android.R.id.llFilter, 3);
    sViewsWithIds.put(in.here.volvo.android.R.id.imgFil, 4);
    sViewsWithIds.put(in.here.volvo.android.R.id.filter_chip_groupPart, 5);
    sViewsWithIds.put(in.here.volvo.android.R.id.sticSroll, 6);
    // The unqualified R resolves to the imported in.here.volvo.android.R, the same class as the
    // fully qualified entries.
    sViewsWithIds.put(R.id.lnTopUpper, 7);
    sViewsWithIds.put(in.here.volvo.android.R.id.imgProvidershow, 8);
    sViewsWithIds.put(in.here.volvo.android.R.id.ll_sticky_header, 9);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelRefill, 10);
    sViewsWithIds.put(R.id.imgRed, 11);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelDrain, 12);
    sViewsWithIds.put(in.here.volvo.android.R.id.imgOrange, 13);
    sViewsWithIds.put(R.id.tvSensorError, 14);
    sViewsWithIds.put(in.here.volvo.android.R.id.cvSummary, 15);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtRefilEvent, 16);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtRefilAmt, 17);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtAmtL, 18);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtDrainEvent, 19);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvDrainAmount, 20);
    sViewsWithIds.put(in.here.volvo.android.R.id.cvGraph, 21);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtFuel, 22);
    sViewsWithIds.put(in.here.volvo.android.R.id.clNoGraph, 23);
    sViewsWithIds.put(R.id.vYAxis, 24);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtNoData, 25);
    sViewsWithIds.put(R.id.vXAxis, 26);
    sViewsWithIds.put(in.here.volvo.android.R.id.lineChart, 27);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtOdometer, 28);
    sViewsWithIds.put(in.here.volvo.android.R.id.cvOdometer, 29);
    sViewsWithIds.put(in.here.volvo.android.R.id.llVolumeText, 30);
    sViewsWithIds.put(in.here.volvo.android.R.id.img_station, 31);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvSelectedVolume, 32);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelLevelTitle, 33);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelLevel, 34);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvGraphTime, 35);
    sViewsWithIds.put(in.here.volvo.android.R.id.txtCharYxisOdometer, 36);
    sViewsWithIds.put(in.here.volvo.android.R.id.tvGraphKms, 37);
    sViewsWithIds.put(in.here.volvo.android.R.id.cvNoEvent, 38);
    sViewsWithIds.put(R.id.tv_no_events, 39);
    sViewsWithIds.put(in.here.volvo.android.R.id.cvEvent, 40);
    sViewsWithIds.put(in.here.volvo.android.R.id.rcyEvent, 41);
  }

  /**
   * The view array has to exist before super() can receive its elements, so it is computed inside
   * the this(...) call, the only place where an expression can run before the superclass
   * constructor.
   */
  public PartnerActivityFuelWithFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  private PartnerActivityFuelWithFilterBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The field count is 0 because nothing observable is bound. Each cast must match the view type
    // at that slot in the layout, or construction fails with a ClassCastException. For example,
    // bindings[41] must be a RecyclerView for rcyEvent and bindings[0] a LinearLayout for rlUppr.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.cardview.widget.CardView) bindings[40]
        , (androidx.cardview.widget.CardView) bindings[21]
        , (androidx.cardview.widget.CardView) bindings[38]
        , (androidx.cardview.widget.CardView) bindings[29]
        , (androidx.cardview.widget.CardView) bindings[15]
        , (co.lujun.androidtagview.TagContainerLayout) bindings[5]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
        , (com.github.mikephil.charting.charts.LineChart) bindings[27]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[41]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[24]
        );
    // Clears the tag that mapBindings used on the root; setRootTag then stores this binding on the
    // root, so a later bind on the same view can find this instance.
    this.rlUppr.setTag(null);
    setRootTag(root);
    // Sets the pending flag and schedules the first binding pass right after construction.
    invalidateAll();
  }

  /**
   * 0x1L is the only bit this binding uses. The flag is set under the lock, but requestRebind is
   * called after the lock is released, so scheduling happens without holding the monitor.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings runs and clears the flag, and again after each
   * invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * There are no binding variables, so any variableId is accepted. The value is ignored and true
   * is returned.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * No observable fields are registered, so no change ever requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is pushed to views; the pass only resets the flag, so hasPendingBindings turns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
