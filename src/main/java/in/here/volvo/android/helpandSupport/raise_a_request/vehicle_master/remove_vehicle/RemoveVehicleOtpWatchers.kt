package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

// The OTP dialog's helpers under the names the remove-vehicle fragment uses: SendOtpWatcher3..6
// enable Validate for boxes 1..4, OtpText1..4 move the focus, the timers drive the resend label.
typealias RemoveVehicleUpdatedFragmentSendOtpWatcher3 = ValidateWithoutOtp1Watcher
typealias RemoveVehicleUpdatedFragmentSendOtpWatcher4 = ValidateWithoutOtp2Watcher
typealias RemoveVehicleUpdatedFragmentSendOtpWatcher5 = ValidateWithoutOtp3Watcher
typealias RemoveVehicleUpdatedFragmentSendOtpWatcher6 = OtpTextWatcher
typealias RemoveVehicleUpdatedFragmentOtpText1 = OtpBox1TextWatcher
typealias RemoveVehicleUpdatedFragmentOtpText2 = OtpBox2TextWatcher
typealias RemoveVehicleUpdatedFragmentOtpText3 = OtpBox3TextWatcher
typealias RemoveVehicleUpdatedFragmentOtpText4 = OtpBox4TextWatcher
typealias RemoveVehicleUpdatedFragmentResendTimer = ResendOtpTimer
typealias RemoveVehicleUpdatedFragmentValidateOtpTimer = OtpResendTimer
