/*
 * Declares typed view fields for the activity_validate_third layout and static factories that
 * inflate or bind it. Its fields include six separate edit views, edOtp1 to edOtp6, alongside
 * headers, links and a final submit view. The protected constructor takes every view by position
 * from a subclass and stores each one once in a final field. The factories pass
 * R.layout.activity_validate_third to ViewDataBinding. The overloads without a component argument
 * supply DataBindingUtil's default component.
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
 * Abstract, with no view lookup of its own. Instances come from the inflate and bind factories
 * below, and a subclass supplies the views.
 */
public abstract class ActivityValidateThirdBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnEicherFinalsub;
    /**
     * edOtp1 through edOtp6 are six distinct views. Nothing in this class links them, so moving
     * focus between them or joining their text is up to the code that uses the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edOtp1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edOtp2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edOtp3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edOtp4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edOtp5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edOtp6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ll;
    /**
     * ll1 is a LinearLayout while ll2 is a RelativeLayout, despite the similar names. Code that
     * casts or reconfigures them must use these types.
     */
    @NonNull
    public final android.widget.LinearLayout ll1;
    @NonNull
    public final android.widget.RelativeLayout ll2;
    @NonNull
    public final android.widget.RelativeLayout otplay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textResendOtpVali;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMainHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMainHeader1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNewHelpVali2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNewSinupVali2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNotNumberVal;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvalidate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvemail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvotpHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvphone;
    /**
     * The subclass passes views positionally in exactly this order, so any change to the parameter
     * list must also be made in its super call. _localFieldCount sets how many observable fields
     * the base class tracks.
     */
    protected ActivityValidateThirdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnEicherFinalsub
        , androidx.appcompat.widget.AppCompatEditText edOtp1
        , androidx.appcompat.widget.AppCompatEditText edOtp2
        , androidx.appcompat.widget.AppCompatEditText edOtp3
        , androidx.appcompat.widget.AppCompatEditText edOtp4
        , androidx.appcompat.widget.AppCompatEditText edOtp5
        , androidx.appcompat.widget.AppCompatEditText edOtp6
        , androidx.appcompat.widget.AppCompatImageView ll
        , android.widget.LinearLayout ll1
        , android.widget.RelativeLayout ll2
        , android.widget.RelativeLayout otplay
        , androidx.appcompat.widget.AppCompatTextView textResendOtpVali
        , androidx.appcompat.widget.AppCompatTextView tvMainHeader
        , androidx.appcompat.widget.AppCompatTextView tvMainHeader1
        , androidx.appcompat.widget.AppCompatTextView tvNewHelpVali2
        , androidx.appcompat.widget.AppCompatTextView tvNewSinupVali2
        , androidx.appcompat.widget.AppCompatTextView tvNotNumberVal
        , androidx.appcompat.widget.AppCompatTextView tvalidate
        , androidx.appcompat.widget.AppCompatTextView tvemail
        , androidx.appcompat.widget.AppCompatTextView tvotpHeader
        , androidx.appcompat.widget.AppCompatTextView tvphone
    ) {
        // The base class is initialised with the component, root and field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEicherFinalsub = btnEicherFinalsub;
        this.edOtp1 = edOtp1;
        this.edOtp2 = edOtp2;
        this.edOtp3 = edOtp3;
        this.edOtp4 = edOtp4;
        this.edOtp5 = edOtp5;
        this.edOtp6 = edOtp6;
        this.ll = ll;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.otplay = otplay;
        this.textResendOtpVali = textResendOtpVali;
        this.tvMainHeader = tvMainHeader;
        this.tvMainHeader1 = tvMainHeader1;
        this.tvNewHelpVali2 = tvNewHelpVali2;
        this.tvNewSinupVali2 = tvNewSinupVali2;
        this.tvNotNumberVal = tvNotNumberVal;
        this.tvalidate = tvalidate;
        this.tvemail = tvemail;
        this.tvotpHeader = tvotpHeader;
        this.tvphone = tvphone;
    }

    @NonNull
    public static ActivityValidateThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Main entry point. It adds the default component, so inflate(inflater, parent, false)
        // uses the parent only to size the views and leaves attachment to the caller.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityValidateThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true and root is non-null, the new view hierarchy is added to root.
        // If attachToRoot is false, root only supplies layout params.
        return (ActivityValidateThirdBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_validate_third, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent container. The root's layout params are not resolved against any
     * parent.
     */
    @NonNull
    public static ActivityValidateThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityValidateThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is fixed to null and attachToRoot to false.
        return (ActivityValidateThirdBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_validate_third, null, false, component);
    }
    /**
     * Builds the binding from a view that was already inflated from this layout, using the default
     * component.
     */
    @NonNull
    public static ActivityValidateThirdBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityValidateThirdBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build. A view from another layout
        // does not fit this cast.
        return (ActivityValidateThirdBinding)bind(component, view, R.layout.activity_validate_third);
    }
}
