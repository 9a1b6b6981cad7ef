package `in`.here.volvo.android.hotspotzone

/** The fuel refill/drain terms of service screen: FuelManagemtTnCActivity. */
typealias TermsOfServiceActivity = `in`.here.volvo.android.fuelmanagement.FuelManagemtTnCActivity
