package in.here.volvo.android.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onEndOfScrollReached when a downward scroll reaches the end of the list, while enabled.
 * Callers disable it before loading the next page and enable it again when more pages remain.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private boolean enabled = true;

    public abstract void onEndOfScrollReached(RecyclerView recyclerView);

    public void disableScrollListener() {
        enabled = false;
    }

    public void enableScrollListener() {
        enabled = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (enabled && dy > 0 && !recyclerView.canScrollVertically(1)) {
            onEndOfScrollReached(recyclerView);
        }
    }
}
