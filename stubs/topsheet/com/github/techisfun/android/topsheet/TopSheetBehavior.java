// A stand-in for TopSheet (com.github.techisfun.android.topsheet), written from the app's calls:
// the CoordinatorLayout behaviour of a sheet that hangs from the top. Expanded, it shows whole;
// collapsed, it is moved up out of sight. It moves by its state only (no dragging).
package com.github.techisfun.android.topsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    public abstract static class TopSheetCallback {
        public abstract void onStateChanged(View topSheet, int newState);

        public abstract void onSlide(View topSheet, float slideOffset);
    }

    private int state = STATE_COLLAPSED;
    private boolean hideable;
    private TopSheetCallback callback;
    private WeakReference<V> viewRef;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        TopSheetBehavior<V> topSheet = (TopSheetBehavior<V>) behavior;
        topSheet.viewRef = new WeakReference<>(view);
        return topSheet;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        viewRef = new WeakReference<>(child);
        place(child);
        return true;
    }

    public int getState() {
        return state;
    }

    /**
     * The library's behaviour settles the sheet with an animation, reporting STATE_SETTLING and a
     * run of onSlide offsets on the way. Here the sheet jumps straight to its place, with a single
     * onSlide of 1 or 0.
     */
    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        V view = viewRef != null ? viewRef.get() : null;
        if (view != null) {
            place(view);
            if (callback != null) {
                callback.onSlide(view, state == STATE_EXPANDED ? 1f : 0f);
                callback.onStateChanged(view, state);
            }
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    /**
     * Only stored here: nothing in this stub reads the flag.
     */
    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setTopSheetCallback(TopSheetCallback topSheetCallback) {
        callback = topSheetCallback;
    }

    private void place(V view) {
        view.setTranslationY(state == STATE_EXPANDED ? 0 : -(view.getTop() + view.getHeight()));
    }
}
