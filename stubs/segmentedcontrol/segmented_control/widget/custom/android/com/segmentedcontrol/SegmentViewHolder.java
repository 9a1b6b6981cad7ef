// A stand-in for SegmentedControl (segmented_control.widget.custom.android.com.segmentedcontrol),
// written from the app's calls: the tapped segment.
package segmented_control.widget.custom.android.com.segmentedcontrol;

public class SegmentViewHolder {

    private final int column;

    SegmentViewHolder(int column) {
        this.column = column;
    }

    public int getColumn() {
        return column;
    }
}
