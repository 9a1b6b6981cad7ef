/*
 * Measures an image view so its height follows its drawable's aspect ratio: width is the size from
 * the width spec, capped at twice the drawable's intrinsic width, and height is scaled from it and
 * rounded up. The height spec is not used on that path; without a drawable of positive intrinsic
 * size the normal image view measuring applies.
 */
package in.here.volvo.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends androidx.appcompat.widget.AppCompatImageView {

    final int MAX_SCALE_FACTOR = 2;

    private Context context;

    public AspectRatioImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Positive intrinsic sizes are required because the height divides by the width, and
        // drawables without a fixed size report -1.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width_measure = MeasureSpec.getSize(widthMeasureSpec);

            if (width_measure > d.getIntrinsicWidth() * MAX_SCALE_FACTOR) {
                width_measure = d.getIntrinsicWidth() * MAX_SCALE_FACTOR;
            }

            // E.g. a 100x50 drawable with spec width 300: width caps at 200, height is
            // ceil(200*50/100) = 100.
            int height_measure = (int) Math.ceil((float) width_measure * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

            setMeasuredDimension(width_measure, height_measure);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
