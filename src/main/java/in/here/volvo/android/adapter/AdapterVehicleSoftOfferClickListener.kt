/*
 * Forwards a click on a vehicle soft-offer row to the static
 * AdapterVehicleSoftOffer.handleVehicleSoftOfferClick, passing the clicked view along with the
 * state captured when the listener was built.
 */
package `in`.here.volvo.android.adapter

import android.view.View

import `in`.here.volvo.android.bottom_filter_managefleet.model.VehicleList

import kotlin.jvm.internal.Ref

/**
 * Each Ref.ObjectRef argument is a shared mutable holder, so the handler gets the holder rather
 * than a snapshot and sees whatever it contains when the click arrives.
 */
class AdapterVehicleSoftOfferClickListener(
    val offer: AdapterVehicleSoftOffer,
    val holderRef: Ref.ObjectRef<ItemHolder>,
    val vehicleModelsRef: Ref.ObjectRef<ArrayList<MyVehicleListModel>>,
    val text: String,
    val firstQuoteRef: Ref.ObjectRef<AddQuoteModel>,
    val secondQuoteRef: Ref.ObjectRef<AddQuoteModel>,
    val thirdQuoteRef: Ref.ObjectRef<AddQuoteModel>,
    val fourthQuoteRef: Ref.ObjectRef<AddQuoteModel>,
    val fifthQuoteRef: Ref.ObjectRef<AddQuoteModel>,
    val dtcCodeModelRef: Ref.ObjectRef<GetVehicleByDTCPCodeModel>,
    val itemHolder3Ref: Ref.ObjectRef<ItemHolder3?>,
    val firstValueRef: Ref.ObjectRef<String>,
    val secondValueRef: Ref.ObjectRef<String>,
    val vehicleList: VehicleList,
    val otherVehicleModelsRef: Ref.ObjectRef<ArrayList<MyVehicleListModel>>
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        // Arguments go out in constructor order with the clicked view last, so this order must
        // match the handler's parameter list.
        AdapterVehicleSoftOffer.handleVehicleSoftOfferClick(offer,holderRef,vehicleModelsRef,text,firstQuoteRef,secondQuoteRef,thirdQuoteRef,fourthQuoteRef,fifthQuoteRef,dtcCodeModelRef,itemHolder3Ref,firstValueRef,secondValueRef,vehicleList,otherVehicleModelsRef,v)
    }

}
