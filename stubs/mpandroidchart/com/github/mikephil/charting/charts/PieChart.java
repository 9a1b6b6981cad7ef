// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Slices sized by their share of the total, starting at the rotation angle and running clockwise,
 * with an optional hole, value and label texts; a selected slice stands out. Drags turn it.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawCenterText = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private boolean mDrawEntryLabels = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private float mTouchStartAngle;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Value labels show each slice's percent of the total instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** The hole's radius in percent of the pie's. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Kept for the callers: no centre text is ever set, so none is drawn. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** @deprecated use setDrawEntryLabels */
    @Deprecated
    public void setDrawSliceText(boolean enabled) {
        setDrawEntryLabels(enabled);
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Turns the pie from fromAngle to toAngle. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingFunction easing) {
        setRotationAngle(fromAngle);
        ValueAnimator a = ValueAnimator.ofFloat(fromAngle, toAngle);
        a.setDuration(durationMillis);
        a.setInterpolator(easing);
        a.addUpdateListener(animation -> setRotationAngle((float) animation.getAnimatedValue()));
        a.start();
    }

    private float selectionShift() {
        return Utils.convertDpToPixel(12f);
    }

    /** The angle of a point around the centre, 0 at 3 o'clock, growing clockwise. */
    private float angleOf(float x, float y) {
        double a = Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        return (float) ((a + 360) % 360);
    }

    @Override
    protected void drawChart(Canvas c) {
        float[] o = computeBaseOffsets();
        mViewPortHandler.restrainViewPort(o[0], o[1], o[2], o[3]);
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.max(1f, Math.min(content.width(), content.height()) / 2f - selectionShift());
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);

        IPieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (set == null || total <= 0f) return;
        int n = set.getEntryCount();
        float space = n > 1 ? Utils.convertDpToPixel(set.getSliceSpace()) : 0f;
        float[] mid = new float[n];
        float angle = mRotationAngle;
        mRenderPaint.setShader(null);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * mPhaseY;
            mid[i] = angle + sweep / 2f;
            if (sweep > 0f) {
                float r = radius + (mHighlight != null && (int) mHighlight.getX() == i ? selectionShift() : 0f);
                RectF oval = new RectF(mCircleBox.centerX() - r, mCircleBox.centerY() - r, mCircleBox.centerX() + r, mCircleBox.centerY() + r);
                float gap = (float) Math.toDegrees(space / r);
                mRenderPaint.setColor(set.getColor(i));
                c.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, mRenderPaint);
            }
            angle += sweep;
        }
        float holeR = radius * mHoleRadiusPercent / 100f;
        if (mDrawHole) {
            mRenderPaint.setColor(mTransparentCircleColor);
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            c.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            // The hole is always drawn white; MPAndroidChart uses the hole colour, which is white
            // unless changed.
            mRenderPaint.setColor(Color.WHITE);
            c.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), holeR, mRenderPaint);
        }

        float textR = mDrawHole ? (radius + holeR) / 2f : radius * 0.65f;
        ValueFormatter f = set.getValueFormatter();
        for (int i = 0; i < n; i++) {
            PieEntry e = set.getEntryForIndex(i);
            if (e.getY() <= 0f) continue;
            float x = mCircleBox.centerX() + textR * (float) Math.cos(Math.toRadians(mid[i]));
            float y = mCircleBox.centerY() + textR * (float) Math.sin(Math.toRadians(mid[i]));
            if (mHighlight != null && (int) mHighlight.getX() == i) mHighlight.setDraw(x, y);
            boolean label = mDrawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            if (set.isDrawValuesEnabled()) {
                applyValuePaint(set, set.getValueTextColor());
                String text = f.getFormattedValue(mUsePercentValues ? e.getY() / total * 100f : e.getY());
                c.drawText(text, x, label ? y : y - (mValuePaint.ascent() + mValuePaint.descent()) / 2f, mValuePaint);
                y += mValuePaint.descent() - mValuePaint.ascent();
            }
            if (label) {
                mValuePaint.setTextSize(Utils.convertDpToPixel(mEntryLabelTextSize));
                mValuePaint.setColor(mEntryLabelColor);
                c.drawText(e.getLabel(), x, y, mValuePaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float total = mData == null ? 0f : mData.getYValueSum();
        float dist = (float) Math.hypot(x - mCircleBox.centerX(), y - mCircleBox.centerY());
        float r = mCircleBox.width() / 2f;
        if (set == null || total <= 0f || dist > r || (mDrawHole && dist < r * mHoleRadiusPercent / 100f)) return null;
        float a = ((angleOf(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * mPhaseY;
            if (a >= start && a < start + sweep) {
                Highlight h = new Highlight(i, set.getEntryForIndex(i).getY(), 0, -1);
                h.setDraw(x, y);
                return h;
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void onTouchDown(float x, float y) {
        mTouchStartAngle = angleOf(x, y) - mRotationAngle;
    }

    @Override
    protected void onDrag(float x, float y) {
        if (mRotationEnabled) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setRotationAngle(angleOf(x, y) - mTouchStartAngle);
        } else {
            super.onDrag(x, y);
        }
    }

    @Override
    protected void collectLegendItems(List<LegendItem> items) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            items.add(new LegendItem(set.getColor(i), set.getEntryForIndex(i).getLabel()));
        }
    }
}
