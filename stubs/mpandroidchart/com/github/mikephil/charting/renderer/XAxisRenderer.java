// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its line, grid lines and labels. Under the content (or above it for TOP); in
 * a horizontal bar chart on the left (or right for TOP). Subclasses may change how one label is
 * drawn in drawLabel.
 */
public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    protected void applyLabelPaint() {
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
    }

    /** The width and height the labels take, turned as drawn; {0, 0} when none are drawn. */
    public float[] computeLabelSize() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return new float[]{0f, 0f};
        applyLabelPaint();
        float w = 0f;
        int lines = 1;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String[] parts = mXAxis.getFormattedLabel(i).split("\n", -1);
            lines = Math.max(lines, parts.length);
            for (String p : parts) w = Math.max(w, mAxisLabelPaint.measureText(p));
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float h = (fm.descent - fm.ascent) * lines;
        double a = Math.toRadians(mXAxis.getLabelRotationAngle());
        float rw = (float) (Math.abs(w * Math.cos(a)) + Math.abs(h * Math.sin(a)));
        float rh = (float) (Math.abs(w * Math.sin(a)) + Math.abs(h * Math.cos(a)));
        return new float[]{rw + Utils.convertDpToPixel(mXAxis.getXOffset()), rh + Utils.convertDpToPixel(mXAxis.getYOffset())};
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        applyLabelPaint();
        boolean horizontal = mTrans.isHorizontal();
        // Any position other than BOTTOM is drawn at the top edge here. The library also has
        // positions such as BOTH_SIDED, which it draws on both edges.
        boolean first = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float angle = mXAxis.getLabelRotationAngle();
        float fixed;
        MPPointF anchor;
        if (horizontal) {
            float off = Utils.convertDpToPixel(mXAxis.getXOffset());
            fixed = first ? mViewPortHandler.contentLeft() - off : mViewPortHandler.contentRight() + off;
            anchor = new MPPointF(first ? 1f : 0f, 0.5f);
        } else {
            float off = Utils.convertDpToPixel(mXAxis.getYOffset());
            fixed = first ? mViewPortHandler.contentBottom() + off : mViewPortHandler.contentTop() - off;
            anchor = angle == 0f ? new MPPointF(0.5f, first ? 0f : 1f)
                    : new MPPointF((angle < 0f) == first ? 1f : 0f, 0.5f);
        }
        float[] pts = new float[2];
        int count = mXAxis.mEntries.length;
        for (int i = 0; i < count; i++) {
            pts[0] = mXAxis.mEntries[i];
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            String label = mXAxis.getFormattedLabel(i);
            if (horizontal) {
                if (pts[1] < mViewPortHandler.contentTop() - 1 || pts[1] > mViewPortHandler.contentBottom() + 1) continue;
                drawLabel(c, label, fixed, pts[1], anchor, angle);
            } else {
                float x = pts[0];
                if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
                if (mXAxis.isAvoidFirstLastClippingEnabled() && angle == 0f && (i == 0 || i == count - 1)) {
                    float half = mAxisLabelPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(x, mViewPortHandler.getChartWidth() - half));
                }
                drawLabel(c, label, x, fixed, anchor, angle);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        mLinePaint.setPathEffect(null);
        boolean first = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        ViewPortHandler v = mViewPortHandler;
        if (mTrans.isHorizontal()) {
            float x = first ? v.contentLeft() : v.contentRight();
            c.drawLine(x, v.contentTop(), x, v.contentBottom(), mLinePaint);
        } else {
            float y = first ? v.contentBottom() : v.contentTop();
            c.drawLine(v.contentLeft(), y, v.contentRight(), y, mLinePaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        mLinePaint.setColor(mXAxis.getGridColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getGridLineWidth()));
        mLinePaint.setPathEffect(mXAxis.getGridDashPathEffect());
        ViewPortHandler v = mViewPortHandler;
        float[] pts = new float[2];
        for (float value : mXAxis.mEntries) {
            pts[0] = value;
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            if (mTrans.isHorizontal()) {
                c.drawLine(v.contentLeft(), pts[1], v.contentRight(), pts[1], mLinePaint);
            } else {
                c.drawLine(pts[0], v.contentTop(), pts[0], v.contentBottom(), mLinePaint);
            }
        }
    }
}
