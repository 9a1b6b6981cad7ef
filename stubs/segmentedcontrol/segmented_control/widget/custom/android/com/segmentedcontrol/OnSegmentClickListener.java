// A stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol),
// written from the app's calls.
package segmented_control.widget.custom.android.com.segmentedcontrol;

public interface OnSegmentClickListener {

    void onSegmentClick(SegmentViewHolder segmentViewHolder);
}
