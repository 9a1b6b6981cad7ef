/*
 * Keeps five image views and, on click, passes them and the clicked view to a static
 * SmartsolutionFragment method.
 */
package in.here.volvo.android.mySubcription.fragment;

import android.view.View;
import android.widget.ImageView;

public final class SmartsolutionFragmentClickListener implements View.OnClickListener {
    public final ImageView view1;
    public final ImageView view2;
    public final ImageView view3;
    public final ImageView view4;
    public final ImageView view5;

    public SmartsolutionFragmentClickListener(ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.view1 = imageView;
        this.view2 = imageView2;
        this.view3 = imageView3;
        this.view4 = imageView4;
        this.view5 = imageView5;
    }

    @Override
    public final void onClick(View view) {
        // view1 to view5 go in constructor order, so reordering the constructor arguments changes
        // which image sits in each position.
        SmartsolutionFragment._lambda$TS1vQGLp4mGFrkIdp3h1p5lWAUc(this.view1, this.view2, this.view3, this.view4, this.view5, view);
    }
}
