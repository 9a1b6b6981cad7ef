/*
 * Declares typed view fields for the activity_validate_second layout, together with static
 * factories that inflate that layout or bind a view already made from it. Each field is final and
 * set once by the protected constructor. A subclass calls that constructor with views it has
 * already looked up in the inflated tree. Every factory ends in a ViewDataBinding call that
 * carries R.layout.activity_validate_second. The overloads without a component argument pass
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

/**
 * Abstract, so it does no view lookup itself. Callers get instances through inflate or bind, and a
 * subclass supplies the views.
 */
public abstract class ActivityValidateSecondBinding extends ViewDataBinding {

    /**
     * Fields are public and final, so callers reach views directly instead of searching the tree.
     * Their declared types must match the casts the subclass makes before calling the constructor,
     * or construction fails with a ClassCastException.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnEicherSbmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnEicherSkp;
    /**
     * edEmail is the only editable view among these fields. Any text the user enters on this
     * layout is read through it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ll;
    @NonNull
    public final android.widget.LinearLayout llmain;
    @NonNull
    public final android.widget.LinearLayout llmain1;
    @NonNull
    public final android.widget.RelativeLayout rlmain;
    @NonNull
    public final android.widget.RelativeLayout rlmain2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvForgotPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMainHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMainHeader1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMainHeader2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNewHelpVali1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNewSinupVali1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvalidate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvemail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvphone;
    /**
     * Parameter order is the contract with the subclass, which passes views by position.
     * Reordering or inserting a parameter needs the same change in the subclass's super call.
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected ActivityValidateSecondBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnEicherSbmit
        , androidx.appcompat.widget.AppCompatTextView btnEicherSkp
        , androidx.appcompat.widget.AppCompatEditText edEmail
        , androidx.appcompat.widget.AppCompatImageView ll
        , android.widget.LinearLayout llmain
        , android.widget.LinearLayout llmain1
        , android.widget.RelativeLayout rlmain
        , android.widget.RelativeLayout rlmain2
        , androidx.appcompat.widget.AppCompatTextView tvEmail
        , androidx.appcompat.widget.AppCompatTextView tvForgotPassword
        , androidx.appcompat.widget.AppCompatTextView tvMainHeader
        , androidx.appcompat.widget.AppCompatTextView tvMainHeader1
        , androidx.appcompat.widget.AppCompatTextView tvMainHeader2
        , androidx.appcompat.widget.AppCompatTextView tvNewHelpVali1
        , androidx.appcompat.widget.AppCompatTextView tvNewSinupVali1
        , androidx.appcompat.widget.AppCompatTextView tvalidate
        , androidx.appcompat.widget.AppCompatTextView tvemail
        , androidx.appcompat.widget.AppCompatTextView tvphone
    ) {
        // The base class is set up first with the component, root and field count. Only then are
        // the view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEicherSbmit = btnEicherSbmit;
        this.btnEicherSkp = btnEicherSkp;
        this.edEmail = edEmail;
        this.ll = ll;
        this.llmain = llmain;
        this.llmain1 = llmain1;
        this.rlmain = rlmain;
        this.rlmain2 = rlmain2;
        this.tvEmail = tvEmail;
        this.tvForgotPassword = tvForgotPassword;
        this.tvMainHeader = tvMainHeader;
        this.tvMainHeader1 = tvMainHeader1;
        this.tvMainHeader2 = tvMainHeader2;
        this.tvNewHelpVali1 = tvNewHelpVali1;
        this.tvNewSinupVali1 = tvNewSinupVali1;
        this.tvalidate = tvalidate;
        this.tvemail = tvemail;
        this.tvphone = tvphone;
    }

    /**
     * Most callers use this overload. It adds the default component, so inflate(inflater, parent,
     * false) sizes the views against the parent without adding them to it.
     */
    @NonNull
    public static ActivityValidateSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityValidateSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false gives the layout's root params from that parent
        // without attaching it. With attachToRoot true, the new view is added to root.
        return (ActivityValidateSecondBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_validate_second, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent. Use this when the result is shown on its own rather than placed in
     * an existing container.
     */
    @NonNull
    public static ActivityValidateSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityValidateSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is fixed to null and attachToRoot to false. Layout params that depend on a
        // parent are therefore not resolved at inflation time.
        return (ActivityValidateSecondBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_validate_second, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityValidateSecondBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityValidateSecondBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the base class can build the binding for this layout. The
        // view given must come from activity_validate_second for the cast to hold.
        return (ActivityValidateSecondBinding)bind(component, view, R.layout.activity_validate_second);
    }
}
