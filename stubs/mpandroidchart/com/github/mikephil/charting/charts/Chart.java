// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every chart view: its data, x axis, legend, description, the selected value with
 * its marker, taps and drags, and the grow-in animations. Subclasses draw the data in drawChart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /** One legend line: a colour square and its label. */
    protected static final class LegendItem {
        final int color;
        final String label;

        LegendItem(int color, String label) {
            this.color = color;
            this.label = label == null ? "" : label;
        }
    }

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    private final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener mSelectionListener;
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    protected Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY;
    private boolean mDragging;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
    }

    /** Removes the data; the chart shows its no-data text. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Removes the data sets but keeps the data object. */
    public void clearValues() {
        if (mData != null) mData.clearValues();
        mHighlight = null;
        invalidate();
    }

    /** Axes and offsets are worked out from the data on every draw, so a redraw is enough. */
    public void notifyDataSetChanged() {
        // Only a redraw is scheduled here; MPAndroidChart's version recomputes the data's minimum
        // and maximum, the axes, the legend and the offsets at this call.
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /** Kept for the callers: the chart does not scroll, so nothing decelerates. */
    public void setDragDecelerationFrictionCoef(float coef) {
        // The value is stored as given, with no range check; MPAndroidChart sets a negative value
        // to 0 and a value of 1 or more to 0.999.
        mDragDecelerationFrictionCoef = coef;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public boolean getHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // The offsets are kept in dp and turned into pixels in computeBaseOffsets on each draw,
        // whereas MPAndroidChart converts them to pixels when they are set.
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public float getExtraBottomOffset() {
        // This returns the dp value that was set, where MPAndroidChart returns the stored pixel
        // value.
        return mExtraBottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /** Draws the data growing from left to right. */
    public void animateX(int durationMillis) {
        animatePhase(durationMillis, null, true);
    }

    /** Draws the values growing from 0 (the slices' angles in a pie). */
    public void animateY(int durationMillis) {
        animatePhase(durationMillis, null, false);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, TimeInterpolator easing, boolean x) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.setInterpolator(easing != null ? easing : new LinearInterpolator());
        a.addUpdateListener(animation -> {
            float phase = (float) animation.getAnimatedValue();
            if (x) mPhaseX = phase;
            else mPhaseY = phase;
            invalidate();
        });
        if (x) mPhaseX = 0f;
        else mPhaseY = 0f;
        a.start();
    }

    /** Selects h (null clears the selection), telling the listener when callListener is set. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlight);
        }
        invalidate();
    }

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract void drawChart(Canvas c);

    /** The colour and label lines of the legend. */
    protected abstract void collectLegendItems(List<LegendItem> items);

    protected void onTouchDown(float x, float y) {
    }

    protected void onDrag(float x, float y) {
        if (mHighlightPerDragEnabled) {
            Highlight h = getHighlightByTouchPoint(x, y);
            if (h != null && !h.equalTo(mHighlight)) highlightValue(h, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mDragging = false;
                onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) onDrag(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    if (mHighlightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(x, y);
                        highlightValue(h != null && h.equalTo(mHighlight) ? null : h, true);
                    }
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        if (mMarker != null && mDrawMarkers && mHighlight != null) {
            Entry e = mData.getEntryForHighlight(mHighlight);
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
            }
        }
    }

    /** left, top, right and bottom room of the extra offsets and the legend, in pixels. */
    protected float[] computeBaseOffsets() {
        float[] o = {Utils.convertDpToPixel(mExtraLeft), Utils.convertDpToPixel(mExtraTop),
                Utils.convertDpToPixel(mExtraRight), Utils.convertDpToPixel(mExtraBottom)};
        float[] size = legendSize();
        if (size[0] > 0 && !mLegend.isDrawInsideEnabled()) {
            Legend.LegendHorizontalAlignment ha = mLegend.getHorizontalAlignment();
            Legend.LegendVerticalAlignment va = mLegend.getVerticalAlignment();
            float xo = Utils.convertDpToPixel(mLegend.getXOffset());
            float yo = Utils.convertDpToPixel(mLegend.getYOffset());
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL && ha != Legend.LegendHorizontalAlignment.CENTER) {
                o[ha == Legend.LegendHorizontalAlignment.LEFT ? 0 : 2] += size[0] + xo;
            } else if (va != Legend.LegendVerticalAlignment.CENTER) {
                o[va == Legend.LegendVerticalAlignment.TOP ? 1 : 3] += size[1] + yo;
            }
        }
        return o;
    }

    private List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        if (mLegend.isEnabled()) collectLegendItems(items);
        return items;
    }

    private void applyLegendPaint() {
        mTextPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float legendItemWidth(LegendItem item) {
        float form = Utils.convertDpToPixel(8f);
        return item.label.isEmpty() ? form : form + Utils.convertDpToPixel(4f) + mTextPaint.measureText(item.label);
    }

    /** The legend's width and height; {0, 0} when it is off or empty. */
    private float[] legendSize() {
        List<LegendItem> items = legendItems();
        if (items.isEmpty()) return new float[]{0f, 0f};
        applyLegendPaint();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineH = Math.max(fm.descent - fm.ascent, Utils.convertDpToPixel(8f));
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float space = Utils.convertDpToPixel(vertical ? mLegend.getYEntrySpace() : mLegend.getXEntrySpace());
        float w = 0f;
        for (LegendItem item : items) {
            w = vertical ? Math.max(w, legendItemWidth(item)) : w + legendItemWidth(item);
        }
        if (vertical) return new float[]{w, items.size() * lineH + (items.size() - 1) * space};
        return new float[]{w + (items.size() - 1) * space, lineH};
    }

    private void drawLegend(Canvas c) {
        List<LegendItem> items = legendItems();
        if (items.isEmpty()) return;
        float[] size = legendSize();
        RectF box = mLegend.isDrawInsideEnabled() ? mViewPortHandler.getContentRect()
                : new RectF(0f, 0f, getWidth(), getHeight());
        float xo = Utils.convertDpToPixel(mLegend.getXOffset());
        float yo = Utils.convertDpToPixel(mLegend.getYOffset());
        float left;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                left = box.right - xo - size[0];
                break;
            case CENTER:
                left = box.centerX() - size[0] / 2f;
                break;
            default:
                left = box.left + xo;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = box.top + yo;
                break;
            case CENTER:
                top = box.centerY() - size[1] / 2f;
                break;
            default:
                top = box.bottom - yo - size[1];
        }
        applyLegendPaint();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineH = Math.max(fm.descent - fm.ascent, Utils.convertDpToPixel(8f));
        float form = Utils.convertDpToPixel(8f);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float space = Utils.convertDpToPixel(vertical ? mLegend.getYEntrySpace() : mLegend.getXEntrySpace());
        float x = left, y = top;
        for (LegendItem item : items) {
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(item.color);
            // Each form is a fixed filled 8dp square; MPAndroidChart draws the shape and size the
            // legend or data set asks for, such as circles or lines.
            c.drawRect(x, y + (lineH - form) / 2f, x + form, y + (lineH + form) / 2f, mRenderPaint);
            if (!item.label.isEmpty()) {
                c.drawText(item.label, x + form + Utils.convertDpToPixel(4f), y - fm.ascent, mTextPaint);
            }
            if (vertical) y += lineH + space;
            else x += legendItemWidth(item) + space;
        }
    }

    private void drawDescription(Canvas c) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) return;
        mTextPaint.setTextSize(Utils.convertDpToPixel(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(text, getWidth() - Utils.convertDpToPixel(mDescription.getXOffset()),
                getHeight() - Utils.convertDpToPixel(mDescription.getYOffset()), mTextPaint);
    }

    /** Sets the value paint to a data set's text style. */
    protected void applyValuePaint(IDataSet<?> set, int color) {
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(color);
    }
}
