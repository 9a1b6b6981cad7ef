package in.here.volvo.android.utils.datetime;

/**
 * Receives the single date-time string built by the picker dialogs.
 */
public interface DateTimePickerListner {
    void setData(String value);
}
