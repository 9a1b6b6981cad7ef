/*
 * Single-method callback that takes a position given as a String.
 */
package in.here.volvo.android.trackfleet.fleetlocationsharing;

public interface OnItemClickListener {

    void onItemClick( String pos);

}
