package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

// The OTP dialog's watchers under the names the add-vehicle fragment uses: SendOtpWatcherN
// enables Validate once all four boxes are filled, OtpTextWatcherN moves the focus between boxes.
typealias SendOtpWatcher1 = OtpWatcherWithoutOtp1
typealias SendOtpWatcher2 = OtpWatcherWithoutOtp2
typealias SendOtpWatcher3 = OtpWatcherWithoutOtp3
typealias SendOtpWatcher4 = OtpWatcherWithoutOtp4
typealias OtpTextWatcher1 = OtpFirstFieldWatcher
typealias OtpTextWatcher2 = OtpSecondFieldWatcher
typealias OtpTextWatcher3 = OtpThirdFieldWatcher
typealias OtpTextWatcher4 = OtpFourthFieldWatcher
