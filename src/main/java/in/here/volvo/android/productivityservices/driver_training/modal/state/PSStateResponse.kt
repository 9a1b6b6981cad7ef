package `in`.here.volvo.android.productivityservices.driver_training.modal.state

/** Answer of networklocator/getDealerState: the app's ResponseDealerState. */
typealias PSStateResponse = `in`.here.volvo.android.model.ResponseDealerState
