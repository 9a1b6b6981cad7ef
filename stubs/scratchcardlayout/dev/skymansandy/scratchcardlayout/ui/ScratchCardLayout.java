// A stand-in for ScratchCardLayout (dev.skymansandy.scratchcardlayout), written from the app's
// calls: a grey cover over the children, in a 20 x 20 grid of cells; a finger drawn over it clears
// the cells it passes, and once half are cleared the cover goes and onScratchComplete is called.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

public class ScratchCardLayout extends FrameLayout {

    private static final int CELLS = 20;
    private static final int REVEAL_PERCENT = 50;

    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint cover = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private boolean scratchEnabled = true;
    private ScratchListener listener;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
        setWillNotDraw(false);
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchListener(ScratchListener scratchListener) {
        listener = scratchListener;
    }

    public void revealScratch() {
        revealed = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (revealed) {
            return;
        }
        float w = getWidth() / (float) CELLS;
        float h = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            if (!scratched[i]) {
                float x = (i % CELLS) * w;
                float y = (i / CELLS) * h;
                canvas.drawRect(x, y, x + w, y + h, cover);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !revealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || !scratchEnabled || getWidth() == 0 || getHeight() == 0) {
            return !revealed;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scratchedCount == 0 && listener != null) {
            listener.onScratchStarted();
        }
        int col = (int) (event.getX() * CELLS / getWidth());
        int row = (int) (event.getY() * CELLS / getHeight());
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 1; c <= col + 1; c++) {
                if (r >= 0 && r < CELLS && c >= 0 && c < CELLS && !scratched[r * CELLS + c]) {
                    scratched[r * CELLS + c] = true;
                    scratchedCount++;
                }
            }
        }
        int percent = scratchedCount * 100 / scratched.length;
        if (listener != null) {
            listener.onScratchProgress(this, percent);
        }
        if (percent >= REVEAL_PERCENT) {
            revealed = true;
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
        invalidate();
        return true;
    }
}
