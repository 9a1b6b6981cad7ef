/*
 * Draws one cluster gauge as a row of six slanted segments that fill from the left up to a stored
 * level. Callers pass a level and a warning flag per gauge name to showProgress, which only stores
 * them in that gauge's field pair. onDraw then picks a drawing method by the view's resource id,
 * and that method paints using the stored level. The name given to showProgress and the view's id
 * must refer to the same gauge for the value to show, and a redraw has to be requested separately
 * after storing.
 */
package in.here.volvo.android.clustor.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import in.here.volvo.android.R;

public class TriangleShapeView extends View {

    /**
     * Fill levels per gauge, set by showProgress: 1 for pbFuelLevelC1, 2 for pbTemparatureC1, 3
     * for pbDpfSootC1, 4 for pbDefLevelC1 and 5 for pbEngineOilPressureC1. A level of 0 or 1 fills
     * no segment, and a level of 6 or more fills all six.
     */
    int progressValue1 = 0;
    int progressValue2 = 0;
    int progressValue3 = 0;
    int progressValue4 = 0;
    int progressValue5 = 0;


    /**
     * Warning flags paired with the levels above, in the same order; they only choose the color of
     * filled segments.
     */
    boolean pbFuelLevelC1isWarning = false;
    boolean pbTemparatureC1isWarning = false;
    boolean pbDpfSootC1isWarning = false;
    boolean pbDefLevelC1isWarning = false;
    boolean pbEngineOilPressureC1isWarning = false;

    PointF center;

    public TriangleShapeView(Context context) {
        super(context);

    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TriangleShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Matches progressName against five fixed names, ignoring case, and overwrites that gauge's
     * level and flag. An unknown name changes nothing, and a null name throws NullPointerException
     * at the first equalsIgnoreCase. It does not call invalidate, so the new value appears only on
     * the view's next draw.
     */
    public void showProgress(String progressName, int progressValue, boolean isWarning) {
       if (progressName.equalsIgnoreCase("pbFuelLevelC1")){
           progressValue1=progressValue;
           pbFuelLevelC1isWarning=isWarning;
       }else if (progressName.equalsIgnoreCase("pbTemparatureC1")){
           progressValue2=progressValue;
           pbTemparatureC1isWarning=isWarning;
       }else if (progressName.equalsIgnoreCase("pbDpfSootC1")){
           progressValue3=progressValue;
           pbDpfSootC1isWarning=isWarning;
       }else if (progressName.equalsIgnoreCase("pbDefLevelC1")){
           progressValue4=progressValue;
           pbDefLevelC1isWarning=isWarning;
       }else if (progressName.equalsIgnoreCase("pbEngineOilPressureC1")){
           progressValue5=progressValue;
           pbEngineOilPressureC1isWarning=isWarning;
       }

    }

    /**
     * The gauge is chosen from getId(), so the view's id in the layout decides which stored level
     * is shown. Four ids are handled, and a view with any other id draws nothing.
     */
    public void bindAllProgressBar(Canvas canvas) {
        switch (getId()) {
            case R.id.pb_fuel_level_c1:
                pb_fuel_level_c1(canvas, progressValue1,pbFuelLevelC1isWarning);
                break;
            case R.id.pb_temparature_c1:
                pb_temparature_c1(canvas, progressValue2,pbTemparatureC1isWarning);
                break;
            case R.id.pb_dpf_soot_c1:
                pb_dpf_soot_c1(canvas, progressValue3,pbDpfSootC1isWarning);
                break;
            case R.id.pb_def_level_c1:
                pb_def_level_c1(canvas, progressValue4,pbDefLevelC1isWarning);
                break;
        }

    }

    /**
     * Paints six segments from left to right, each with a new Paint. The fill count comes from the
     * field progressValue1 and the fill color from the flag argument: cluster_progress when
     * warning, cluster_progress2 otherwise, and cluster_progress1 for unfilled segments.
     */
    public void pb_fuel_level_c1(Canvas canvas, int progressValue,boolean pbFuelLevelC1isWarning) {
        for (int i = 0; i < 6; i++) {
            // Geometry is recomputed on every pass using integer math. For a view 600 px wide,
            // padding2 is 100 / 2 = 50 and sectionWidth is (600 + 300 + 55) / 6 = 159, and each
            // segment then sits about half a sectionWidth to the right of the previous one.
            int padding2 = ((getWidth() / 6) / 2);
            int sectionWidth = (getWidth() + (padding2 * 6) + 55) / 6;


            Paint paint = new Paint();
            // Switches the view to a software layer on API 11 and up; this call runs for every
            // segment on every draw.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

            // The level must be above 1 before anything fills. With progressValue1 = 3, segments 0
            // to 2 take the fill color and segments 3 to 5 stay cluster_progress1.
            if (progressValue1 > 1) {
                if (i < progressValue1) {
                    if (pbFuelLevelC1isWarning){
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress));
                    }else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress2));
                    }
                } else {
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
                }
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
            }

            // slanted segment for step i
            Path filledPath = new Path();
            // The corners run top right, top left, bottom left, bottom right, so the top edge lies
            // about half a sectionWidth right of the bottom edge. With sectionWidth 159 and i = 0,
            // the corners are (154, 0), (79, 0), (0, h) and (75, h); for i = 1 they are (234, 0),
            // (159, 0), (79, h) and (154, h), which leaves a gap of about 5 px between neighbors.
            filledPath.moveTo((sectionWidth * (i + 1) - (sectionWidth * i) / 2) - 5, 0);
            filledPath.lineTo((sectionWidth * (i + 1)) / 2, 0);
            filledPath.lineTo(sectionWidth * i / 2, (float) this.getHeight());
            filledPath.lineTo((sectionWidth * (i + 1) - (sectionWidth * (i + 1)) / 2) - 5, (float) this.getHeight());
            canvas.drawPath(filledPath, paint);
        }
    }

    /**
     * Same geometry and fill rule as pb_fuel_level_c1, reading progressValue2, but with the
     * warning colors swapped: cluster_progress2 when warning and cluster_progress otherwise.
     */
    public void pb_temparature_c1(Canvas canvas, int progressValue,boolean pbTemparatureC1isWarning) {
        for (int i = 0; i < 6; i++) {
            int padding2 = ((getWidth() / 6) / 2);
            int sectionWidth = (getWidth() + (padding2 * 6) + 55) / 6;
            Paint paint = new Paint();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            if (progressValue2 > 1) {
                if (i < progressValue2) {
                    if (pbTemparatureC1isWarning){
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress2));
                    }else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress));
                    }
                } else {
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
                }
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
            }


            Path filledPath = new Path();
            filledPath.moveTo((sectionWidth * (i + 1) - (sectionWidth * i) / 2) - 5, 0);
            filledPath.lineTo((sectionWidth * (i + 1)) / 2, 0);
            filledPath.lineTo(sectionWidth * i / 2, (float) this.getHeight());
            filledPath.lineTo((sectionWidth * (i + 1) - (sectionWidth * (i + 1)) / 2) - 5, (float) this.getHeight());

            canvas.drawPath(filledPath, paint);

        }
    }

    /**
     * Same geometry and colors as pb_temparature_c1, with the level read from progressValue3.
     */
    public void pb_dpf_soot_c1(Canvas canvas, int progressValue,boolean pbDpfSootC1isWarning) {

        for (int i = 0; i < 6; i++) {
            int padding2 = ((getWidth() / 6) / 2);
            int sectionWidth = (getWidth() + (padding2 * 6) + 55) / 6;
            Paint paint = new Paint();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            if (progressValue3 > 1) {
                if (i < progressValue3) {
                    if (pbDpfSootC1isWarning){
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress2));
                    }else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress));
                    }
                } else {
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
                }
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
            }


            Path filledPath = new Path();
            filledPath.moveTo((sectionWidth * (i + 1) - (sectionWidth * i) / 2) - 5, 0);
            filledPath.lineTo((sectionWidth * (i + 1)) / 2, 0);
            filledPath.lineTo(sectionWidth * i / 2, (float) this.getHeight());
            filledPath.lineTo((sectionWidth * (i + 1) - (sectionWidth * (i + 1)) / 2) - 5, (float) this.getHeight());

            canvas.drawPath(filledPath, paint);
        }
    }

    /**
     * Same geometry and colors as pb_temparature_c1, with the level read from progressValue4.
     */
    public void pb_def_level_c1(Canvas canvas, int progressValue,boolean pbDefLevelC1isWarning) {
        for (int i = 0; i < 6; i++) {
            int padding2 = ((getWidth() / 6) / 2);
            int sectionWidth = (getWidth() + (padding2 * 6) + 55) / 6;

            Paint paint = new Paint();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            if (progressValue4 > 1) {
                if (i < progressValue4) {
                    if (pbDefLevelC1isWarning){
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress2));
                    }else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress));
                    }
                } else {
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
                }
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
            }

            Path filledPath = new Path();
            filledPath.moveTo((sectionWidth * (i + 1) - (sectionWidth * i) / 2) - 5, 0);
            filledPath.lineTo((sectionWidth * (i + 1)) / 2, 0);
            filledPath.lineTo(sectionWidth * i / 2, (float) this.getHeight());
            filledPath.lineTo((sectionWidth * (i + 1) - (sectionWidth * (i + 1)) / 2) - 5, (float) this.getHeight());

            canvas.drawPath(filledPath, paint);
        }

    }

    /**
     * Same geometry and colors as pb_temparature_c1, with the level read from progressValue5.
     */
    public void pb_engine_oil_pressure_c1(Canvas canvas, int progressValue,boolean pbEngineOilPressureC1isWarning) {
        for (int i = 0; i < 6; i++) {
            int padding2 = ((getWidth() / 6) / 2);
            int sectionWidth = (getWidth() + (padding2 * 6) + 55) / 6;

            Paint paint = new Paint();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            if (progressValue5 > 1) {
                if (i < progressValue5) {
                    if (pbEngineOilPressureC1isWarning){
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress2));
                    }else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress));
                    }
                } else {
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
                }
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.cluster_progress1));
            }

            Path filledPath = new Path();
            filledPath.moveTo((sectionWidth * (i + 1) - (sectionWidth * i) / 2) - 5, 0);
            filledPath.lineTo((sectionWidth * (i + 1)) / 2, 0);
            filledPath.lineTo(sectionWidth * i / 2, (float) this.getHeight());
            filledPath.lineTo((sectionWidth * (i + 1) - (sectionWidth * (i + 1)) / 2) - 5, (float) this.getHeight());

            canvas.drawPath(filledPath, paint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center = new PointF(100, (getHeight() / 2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All painting is delegated here, and each draw rebuilds every path and paint from the
        // stored fields.
        bindAllProgressBar(canvas);
    }


}
