/*
 * Bindable property ids as int constants: _all is 0, viewModel 1.
 */
package in.here.volvo.android;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
