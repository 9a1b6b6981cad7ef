/*
 * Base callback for swipe buttons whose left and right hooks do nothing until a subclass overrides
 * them.
 */
package in.here.volvo.android.swipeControl;

public abstract class SwipeControllerActions {

    public void onLeftClicked(int position) {
    }
    public void onRightClicked(int position) {
    }

}
