// A stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol),
// written from the app's calls: a horizontal row whose children (declared in the layout) are
// the segments; column = the child's index. A tap selects that child and tells the listeners.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl extends LinearLayout {

    private final List<OnSegmentClickListener> listeners = new ArrayList<>();
    private int lastSelectedAbsolutePosition = -1;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> {
            int column = indexOfChild(v);
            setSelectedSegment(column);
            SegmentViewHolder holder = new SegmentViewHolder(column);
            for (OnSegmentClickListener listener : new ArrayList<>(listeners)) {
                listener.onSegmentClick(holder);
            }
        });
    }

    public void setSelectedSegment(int column) {
        lastSelectedAbsolutePosition = column;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == column);
        }
    }

    public int getLastSelectedAbsolutePosition() {
        return lastSelectedAbsolutePosition;
    }

    public void addOnSegmentClickListener(OnSegmentClickListener listener) {
        listeners.add(listener);
    }
}
