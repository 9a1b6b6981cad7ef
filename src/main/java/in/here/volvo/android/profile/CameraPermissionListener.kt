package `in`.here.volvo.android.profile

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import `in`.here.volvo.android.utils.CommonMethods

/**
 * Result of the camera and storage permission request for the profile photo: with both granted
 * the image picker opens, otherwise the user is sent to the settings hint.
 */
class CameraPermissionListener(private val activity: ProfileActivity) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.selectOption()
        } else {
            CommonMethods.showSettingDialog2(activity, "Go to Settings and Grant the Camera and Storage permission.")
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
