// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Charts on an x axis and a left and right y axis: works out the axes and offsets, draws grid,
 * limit lines, axes and labels, and draws bars and lines for its subclasses.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    private final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private int mMaxVisibleCount = 100;
    protected boolean mDrawBarShadow;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled;
    protected boolean mFitBars;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** Zoom is kept as a setting only: the chart always shows all of its data. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Value labels are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** The bar data drawn, if any; its width widens the x range when the bars are fitted. */
    protected BarData getBarDataToDraw() {
        return null;
    }

    protected abstract void drawData(Canvas c, boolean values);

    private boolean isHorizontal() {
        return mLeftAxisTransformer.isHorizontal();
    }

    @Override
    protected void drawChart(Canvas c) {
        BarData bars = getBarDataToDraw();
        float half = bars != null && mFitBars ? bars.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float[] r = mData.getYRange(axis.getAxisDependency());
            if (bars != null) {
                r[0] = Math.min(0f, r[0]);
                r[1] = Math.max(0f, r[1]);
            }
            axis.calculate(r[0], r[1]);
        }

        float[] o = computeBaseOffsets();
        float yl = mAxisRendererLeft.computeLabelSpace();
        float yr = mAxisRendererRight.computeLabelSpace();
        float[] xs = mXAxisRenderer.computeLabelSize();
        boolean xFirst = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (isHorizontal()) {
            o[1] += yl;
            o[3] += yr;
            o[xFirst ? 0 : 2] += xs[0];
        } else {
            o[0] += yl;
            o[2] += yr;
            o[xFirst ? 3 : 1] += xs[1];
        }
        // The minimum offset here is 10dp. MPAndroidChart's default minimum offset is 15dp.
        float min = Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(Math.max(min, o[0]), Math.max(min, o[1]), Math.max(min, o[2]), Math.max(min, o[3]));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);

        if (mDrawGridBackground) {
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(mViewPortHandler.getContentRect(), mRenderPaint);
        }
        drawGridAndLimits(c, true);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        drawData(c, false);
        c.restoreToCount(save);
        drawGridAndLimits(c, false);
        // The axis lines are drawn after the data, on top of it. MPAndroidChart draws them before
        // the grid and the data.
        mXAxisRenderer.renderAxisLine(c);
        mAxisRendererLeft.renderAxisLine(c);
        mAxisRendererRight.renderAxisLine(c);
        drawData(c, true);
        mXAxisRenderer.renderAxisLabels(c);
        mAxisRendererLeft.renderAxisLabels(c);
        mAxisRendererRight.renderAxisLabels(c);
    }

    private void drawGridAndLimits(Canvas c, boolean behind) {
        if (mXAxis.isDrawGridLinesBehindDataEnabled() == behind) mXAxisRenderer.renderGridLines(c);
        if (mAxisLeft.isDrawGridLinesBehindDataEnabled() == behind) mAxisRendererLeft.renderGridLines(c);
        if (mAxisRight.isDrawGridLinesBehindDataEnabled() == behind) mAxisRendererRight.renderGridLines(c);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled() == behind) mAxisRendererLeft.renderLimitLines(c);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled() == behind) mAxisRendererRight.renderLimitLines(c);
    }

    private boolean valuesVisible() {
        return mData.getEntryCount() < mMaxVisibleCount;
    }

    private void drawValue(Canvas c, IDataSet<?> set, String text, float x, float y, int color) {
        if (text == null || text.isEmpty()) return;
        applyValuePaint(set, color);
        c.drawText(text, x, y, mValuePaint);
    }

    private RectF barRect(Transformer t, float x, float half, float from, float to) {
        float[] pts = {x - half, from * mPhaseY, x + half, to * mPhaseY};
        t.pointValuesToPixel(pts);
        return new RectF(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
    }

    /** Where each segment of a bar starts and ends: positives stack up from 0, negatives down. */
    private static float[][] segments(BarEntry e) {
        float[] vals = e.getYVals();
        if (vals == null) return new float[][]{{0f, e.getY()}};
        float[][] seg = new float[vals.length][];
        float pos = 0f, neg = 0f;
        for (int k = 0; k < vals.length; k++) {
            if (vals[k] >= 0f) seg[k] = new float[]{pos, pos += vals[k]};
            else seg[k] = new float[]{neg, neg += vals[k]};
        }
        return seg;
    }

    /** Draws the bars of data, or with values set their value labels; set indexes start at first. */
    protected void drawBars(Canvas c, BarData data, int first, boolean values) {
        float half = data.getBarWidth() / 2f;
        float space = Utils.convertDpToPixel(4.5f);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            Transformer t = getTransformer(set.getAxisDependency());
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
            ValueFormatter f = set.getValueFormatter();
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e == null) continue;
                float[][] seg = segments(e);
                if (values) {
                    if (!set.isDrawValuesEnabled() || !valuesVisible()) continue;
                    for (int k = 0; k < seg.length; k++) {
                        RectF r = barRect(t, e.getX(), half, seg[k][0], seg[k][1]);
                        String text = f.getFormattedValue(e.isStacked() ? e.getYVals()[k] : e.getY());
                        boolean up = seg[k][1] >= seg[k][0];
                        applyValuePaint(set, set.getValueTextColor());
                        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
                        if (isHorizontal()) {
                            float w = mValuePaint.measureText(text) / 2f + space;
                            float x = e.isStacked() ? r.centerX() : up ? (mDrawValueAboveBar ? r.right + w : r.right - w)
                                    : (mDrawValueAboveBar ? r.left - w : r.left + w);
                            drawValue(c, set, text, x, r.centerY() - (fm.ascent + fm.descent) / 2f, set.getValueTextColor());
                        } else {
                            float y;
                            if (e.isStacked()) y = r.centerY() - (fm.ascent + fm.descent) / 2f;
                            else if (mDrawValueAboveBar) y = up ? r.top - space : r.bottom + space - fm.ascent;
                            else y = up ? r.top + space - fm.ascent : r.bottom - space;
                            drawValue(c, set, text, r.centerX(), y, set.getValueTextColor());
                        }
                    }
                    continue;
                }
                if (mDrawBarShadow) {
                    mRenderPaint.setShader(null);
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    float[] pts = {e.getX() - half, axis.mAxisMinimum, e.getX() + half, axis.mAxisMaximum};
                    t.pointValuesToPixel(pts);
                    c.drawRect(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]), mRenderPaint);
                }
                boolean selected = mHighlight != null && mHighlight.getDataSetIndex() == first + s && mHighlight.getX() == e.getX();
                for (int k = 0; k < seg.length; k++) {
                    RectF r = barRect(t, e.getX(), half, seg[k][0], seg[k][1]);
                    int colorIndex = e.isStacked() ? k : i;
                    GradientColor g = set.getGradientColor(colorIndex);
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setShader(g == null ? null : new LinearGradient(r.left, r.top, r.left, r.bottom,
                            g.getStartColor(), g.getEndColor(), Shader.TileMode.CLAMP));
                    mRenderPaint.setColor(set.getColor(colorIndex));
                    c.drawRect(r, mRenderPaint);
                    if (selected && (mHighlightFullBarEnabled || mHighlight.getStackIndex() < 0 || mHighlight.getStackIndex() == k)) {
                        mRenderPaint.setShader(null);
                        mRenderPaint.setColor(set.getHighLightColor());
                        // The highlight alpha is fixed at 120, where MPAndroidChart takes each
                        // set's highlight alpha (default 120).
                        mRenderPaint.setAlpha(120);
                        c.drawRect(r, mRenderPaint);
                    }
                }
            }
        }
        mRenderPaint.setShader(null);
    }

    /** Draws the lines of data, or with values set their circles and value labels. */
    protected void drawLines(Canvas c, LineData data, int first, boolean values) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
            float[] pts = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[2 * i] = e.getX();
                pts[2 * i + 1] = e.getY() * mPhaseY;
            }
            t.pointValuesToPixel(pts);
            if (values) {
                drawLineExtras(c, set, pts, count);
                continue;
            }
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int i = 0; i + 1 < count; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    int p = Math.max(0, i - 1), n = Math.min(count - 1, i + 2);
                    // The cubic intensity is fixed at 0.2 and the set's own intensity is ignored.
                    float k = 0.2f;
                    path.cubicTo(pts[2 * i] + (pts[2 * i + 2] - pts[2 * p]) * k, pts[2 * i + 1] + (pts[2 * i + 3] - pts[2 * p + 1]) * k,
                            pts[2 * i + 2] - (pts[2 * n] - pts[2 * i]) * k, pts[2 * i + 3] - (pts[2 * n + 1] - pts[2 * i + 1]) * k,
                            pts[2 * i + 2], pts[2 * i + 3]);
                } else {
                    path.lineTo(pts[2 * i + 2], pts[2 * i + 3]);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                float base = Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum));
                float[] b = {0f, base};
                t.pointValuesToPixel(b);
                Path fill = new Path(path);
                fill.lineTo(pts[2 * count - 2], b[1]);
                fill.lineTo(pts[0], b[1]);
                fill.close();
                mRenderPaint.setShader(null);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            if (mHighlight != null && mHighlight.getDataSetIndex() == first + s) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                // The crosshair is always drawn as both lines, 1dp wide. MPAndroidChart honours
                // the set's highlight switches and line width, which defaults to 0.5dp.
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mRenderPaint.setColor(set.getHighLightColor());
                float hx = mHighlight.getDrawX(), hy = mHighlight.getDrawY();
                c.drawLine(hx, mViewPortHandler.contentTop(), hx, mViewPortHandler.contentBottom(), mRenderPaint);
                c.drawLine(mViewPortHandler.contentLeft(), hy, mViewPortHandler.contentRight(), hy, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.FILL);
            }
        }
    }

    private void drawLineExtras(Canvas c, ILineDataSet set, float[] pts, int count) {
        float radius = Utils.convertDpToPixel(set.getCircleRadius());
        float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
        mRenderPaint.setShader(null);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count && set.isDrawCirclesEnabled(); i++) {
            if (pts[2 * i] < mViewPortHandler.contentLeft() - 1 || pts[2 * i] > mViewPortHandler.contentRight() + 1) continue;
            mRenderPaint.setColor(set.getCircleColor(i));
            c.drawCircle(pts[2 * i], pts[2 * i + 1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled() && hole > 0f && hole < radius) {
                mRenderPaint.setColor(set.getCircleHoleColor());
                c.drawCircle(pts[2 * i], pts[2 * i + 1], hole, mRenderPaint);
            }
        }
        if (!set.isDrawValuesEnabled() || !valuesVisible()) return;
        ValueFormatter f = set.getValueFormatter();
        float lift = (set.isDrawCirclesEnabled() ? radius : 0f) + Utils.convertDpToPixel(4f);
        for (int i = 0; i < count; i++) {
            drawValue(c, set, f.getFormattedValue(set.getEntryForIndex(i).getY()), pts[2 * i], pts[2 * i + 1] - lift, set.getValueTextColor());
        }
    }

    /** Drags select values only while dragging is on, as the chart never pans. */
    @Override
    protected void onDrag(float x, float y) {
        if (mDragEnabled) super.onDrag(x, y);
    }

    /** The entry nearest in x to the touch (then nearest in y), over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.getContentRect().contains(x, y)) return null;
        Highlight best = null;
        // Every touch inside the content rect selects the nearest entry, however far away it is.
        // MPAndroidChart returns null beyond its maximum highlight distance of 500dp.
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            Transformer t = getTransformer(set.getAxisDependency());
            MPPointF v = t.getValuesByTouchPoint(x, y);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e == null) continue;
                float dx = Math.abs(e.getX() - v.x), dy = Math.abs(e.getY() - v.y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    int stack = -1;
                    if (e instanceof BarEntry && ((BarEntry) e).isStacked()) {
                        float[][] seg = segments((BarEntry) e);
                        stack = v.y >= 0 ? seg.length - 1 : 0;
                        for (int k = 0; k < seg.length; k++) {
                            if (v.y >= Math.min(seg[k][0], seg[k][1]) && v.y <= Math.max(seg[k][0], seg[k][1])) {
                                stack = k;
                                break;
                            }
                        }
                    }
                    best = new Highlight(e.getX(), e.getY(), s, stack);
                    MPPointF p = t.getPixelForValues(e.getX(), e.getY() * mPhaseY);
                    best.setDraw(p.x, p.y);
                }
            }
        }
        return best;
    }

    @Override
    protected void collectLegendItems(List<LegendItem> items) {
        // A set gets one item in its own colour, and stack labels that run short give "".
        // MPAndroidChart cycles the stack labels and adds the set's label after a stacked set. It
        // also gives a set with several colours one item per colour.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                String[] labels = ((IBarDataSet) set).getStackLabels();
                for (int k = 0; k < ((IBarDataSet) set).getStackSize(); k++) {
                    items.add(new LegendItem(set.getColor(k), labels != null && k < labels.length ? labels[k] : ""));
                }
            } else if (set.getLabel() != null) {
                items.add(new LegendItem(set.getColor(), set.getLabel()));
            }
        }
    }
}
