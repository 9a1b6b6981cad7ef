// A stand-in for AndroidTagView (co.lujun.androidtagview), written from the app's calls.
package co.lujun.androidtagview;

public class ColorFactory {

    /** No colour theme: the tags take the background resource and border set on the layout. */
    public static final int NONE = -1;

    private ColorFactory() {
    }
}
