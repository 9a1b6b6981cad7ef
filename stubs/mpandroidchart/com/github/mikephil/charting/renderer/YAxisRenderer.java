// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: line, grid, zero line, limit lines and labels. The left axis sits left of the
 * content and the right one right of it; in a horizontal bar chart above and under it.
 */
public class YAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected YAxis mYAxis;
    protected Transformer mTrans;
    protected Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    private void applyLabelPaint() {
        mLabelPaint.setTextSize(Utils.convertDpToPixel(mYAxis.getTextSize()));
        mLabelPaint.setColor(mYAxis.getTextColor());
        mLabelPaint.setTypeface(mYAxis.getTypeface());
    }

    /**
     * The room the labels need beside (or above/under) the content. Beside it, an enabled axis
     * takes at least its minimum width, labels drawn or not.
     */
    public float computeLabelSpace() {
        if (!mYAxis.isEnabled()) return 0f;
        float minWidth = mTrans.isHorizontal() ? 0f : Utils.convertDpToPixel(mYAxis.getMinWidth());
        if (!mYAxis.isDrawLabelsEnabled()) return minWidth;
        applyLabelPaint();
        if (mTrans.isHorizontal()) {
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            return fm.descent - fm.ascent + Utils.convertDpToPixel(mYAxis.getYOffset());
        }
        float w = 0f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            w = Math.max(w, mLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return Math.max(minWidth, w + 2 * Utils.convertDpToPixel(mYAxis.getXOffset()));
    }

    /** The pixel (x in a horizontal chart, y otherwise) of a value of this axis. */
    private float pixelOf(float value) {
        float[] pts = {0f, value};
        mTrans.pointValuesToPixel(pts);
        return mTrans.isHorizontal() ? pts[0] : pts[1];
    }

    private void drawAcross(Canvas c, float p) {
        ViewPortHandler v = mViewPortHandler;
        if (mTrans.isHorizontal()) {
            c.drawLine(p, v.contentTop(), p, v.contentBottom(), mLinePaint);
        } else {
            c.drawLine(v.contentLeft(), p, v.contentRight(), p, mLinePaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        applyLabelPaint();
        ViewPortHandler v = mViewPortHandler;
        boolean horizontal = mTrans.isHorizontal();
        MPPointF anchor = horizontal ? new MPPointF(0.5f, isLeft() ? 1f : 0f) : new MPPointF(isLeft() ? 1f : 0f, 0.5f);
        float offX = Utils.convertDpToPixel(mYAxis.getXOffset());
        float offY = Utils.convertDpToPixel(mYAxis.getYOffset());
        // Labels always sit outside the content here. The library can also draw them inside it
        // when the axis's label position is INSIDE_CHART.
        float fixed = horizontal ? (isLeft() ? v.contentTop() - offY : v.contentBottom() + offY)
                : (isLeft() ? v.contentLeft() - offX : v.contentRight() + offX);
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            float p = pixelOf(mYAxis.mEntries[i]);
            String label = mYAxis.getFormattedLabel(i);
            if (horizontal) {
                Utils.drawXAxisValue(c, label, p, fixed, mLabelPaint, anchor, 0f);
            } else {
                Utils.drawXAxisValue(c, label, fixed, p, mLabelPaint, anchor, 0f);
            }
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        mLinePaint.setColor(mYAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(mYAxis.getAxisLineWidth()));
        mLinePaint.setPathEffect(null);
        ViewPortHandler v = mViewPortHandler;
        if (mTrans.isHorizontal()) {
            float y = isLeft() ? v.contentTop() : v.contentBottom();
            c.drawLine(v.contentLeft(), y, v.contentRight(), y, mLinePaint);
        } else {
            float x = isLeft() ? v.contentLeft() : v.contentRight();
            c.drawLine(x, v.contentTop(), x, v.contentBottom(), mLinePaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mYAxis.getGridColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(mYAxis.getGridLineWidth()));
            mLinePaint.setPathEffect(mYAxis.getGridDashPathEffect());
            for (float value : mYAxis.mEntries) drawAcross(c, pixelOf(value));
        }
        if (mYAxis.isDrawZeroLineEnabled() && mYAxis.mAxisMinimum <= 0f && mYAxis.mAxisMaximum >= 0f) {
            // The zero line is always grey and 1 dp here. The library takes the axis's zero line
            // colour and width, whose defaults are these values.
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mLinePaint.setPathEffect(null);
            drawAcross(c, pixelOf(0f));
        }
    }

    public void renderLimitLines(Canvas c) {
        ViewPortHandler v = mViewPortHandler;
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float p = pixelOf(l.getLimit());
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(l.getLineWidth()));
            mLinePaint.setPathEffect(l.getDashPathEffect());
            drawAcross(c, p);
            String label = l.getLabel();
            if (label == null || label.isEmpty()) continue;
            mLabelPaint.setTextSize(Utils.convertDpToPixel(l.getTextSize()));
            mLabelPaint.setColor(l.getTextColor());
            mLabelPaint.setTypeface(l.getTypeface());
            // Only RIGHT_TOP counts as top, and every label is drawn at the right edge (or
            // top/bottom in a horizontal chart). The library places LEFT_TOP and LEFT_BOTTOM
            // labels at the left edge.
            boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            // A fixed 4 dp here, ignoring the limit line's own x and y offsets, which the library
            // uses.
            float off = Utils.convertDpToPixel(4f);
            if (mTrans.isHorizontal()) {
                Utils.drawXAxisValue(c, label, p + off, top ? v.contentTop() + off : v.contentBottom() - off,
                        mLabelPaint, new MPPointF(0f, top ? 0f : 1f), 0f);
            } else {
                Utils.drawXAxisValue(c, label, v.contentRight() - off, top ? p - off : p + off,
                        mLabelPaint, new MPPointF(1f, top ? 1f : 0f), 0f);
            }
        }
    }
}
