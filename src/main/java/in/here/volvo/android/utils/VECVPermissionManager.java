/*
 * Checks runtime permissions and, when any is missing, shows a non-cancelable dialog with the
 * caller's message whose positive button requests all listed permissions. The public method
 * returns true when all are already granted or on API levels below 23, where runtime grants don't
 * apply, and false after showing the dialog. The outcome of the request arrives later in the
 * activity's permission result callback, with requestLevel as the request code.
 */
package in.here.volvo.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class VECVPermissionManager {
    /*
     *
     * Send parameters like this:
     *Syntax:  ex: One Permission, whichPermission = new String[]{Manifest.permission.CAMERA}
     *         ex: Multiple Permission, whichPermission = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}
     * */

    public static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * context must be an Activity, since the dialog's button casts it before requesting.
     */
    public static boolean checkPermission(final Context context, final int requestLevel, final String message, final String... WhichPermissionArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The private overload returns true when a permission is missing, so true here means a
            // prompt is needed.
            if (checkPermission(context, WhichPermissionArray)) {
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setCancelable(true);
                adb.setTitle("Permissions Required");
                adb.setMessage("" + message);
                adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context, WhichPermissionArray, requestLevel);
                    }
                });
                AlertDialog ad = adb.create();
                // Overrides the builder's setCancelable(true), so back presses and outside taps
                // don't dismiss it; only the positive button does.
                ad.setCancelable(false);
                ad.show();
                // False only means the dialog was shown; the caller has to wait for the permission
                // result.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns true at the first permission not granted and stops looking; an empty array yields
     * false, which the caller treats as all granted.
     */
    private static boolean checkPermission(Context context, String[] WhichPermissionsArray) {
        boolean flag = false;
        for (String s: WhichPermissionsArray) {

            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {

                flag = true;
                break;

            } else {
                flag = false;
            }

        }
        return flag;
    }
}
