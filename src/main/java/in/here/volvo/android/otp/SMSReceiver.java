/*
 * Rebuilds SMS messages from a broadcast's "pdus" extra and reports each message whose first six
 * characters are all digits to the listener set through setOTPListener. With no listener set,
 * codes are dropped. Of the three callbacks, this class only calls onOTPReceived.
 */
package in.here.volvo.android.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private OTPReceiveListener otpListener;

    public interface OTPReceiveListener {
        void onOTPReceived(String str);

        void onOTPReceivedError(String str);

        void onOTPTimeOut();
    }

    public void setOTPListener(OTPReceiveListener otpReceiveListener) {
        this.otpListener = otpReceiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        if (pdus != null) {
            int length = pdus.length;
            SmsMessage[] messages = new SmsMessage[length];
            for (int i = 0; i < pdus.length; i++) {
                // Each PDU becomes one message, so a multi-part SMS is checked part by part.
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
            for (int i = 0; i < length; i++) {
                // Each qualifying message triggers its own callback, so one broadcast can report
                // several codes.
                String body = messages[i].getMessageBody();
                // the OTP is expected as the first six characters of the message
                if (body == null || body.length() < 6) {
                    continue;
                }
                String otp = body.substring(0, 6);
                // For the body "482913 is your code", otp is "482913", which matches and is
                // reported. For "48A913...", the regex fails and nothing is sent.
                if (this.otpListener != null && otp.matches("[0-9]+") && otp.length() > 5) {
                    this.otpListener.onOTPReceived(otp);
                }
            }
        }
    }
}
