package `in`.here.volvo.android.productivityservices.driver_training.modal.city

/** Answer of networklocator/getCities: the app's ModelGetCities. */
typealias PSCityResponse = `in`.here.volvo.android.model.ModelGetCities
