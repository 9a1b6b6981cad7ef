/*
 * Shows a bottom sheet listing a given set of vehicles in a three-column grid, with a count header
 * and a close icon. newInstance copies the vehicles and stores the caller's click listener.
 * onViewCreated builds VehicleListBottomSheetAdapter with this sheet as its click listener, and
 * onClickClusterListVehicle passes each tapped vehicle on to the stored listener. getTheme
 * supplies the theme that onCreateDialog passes to BottomSheetDialog.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.trackfleet.adapter.VehicleListBottomSheetAdapter
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

/**
 * Sits between the adapter and the outer listener, so item taps reach the caller only through
 * onClickClusterListVehicle.
 */
class VehiclesInClusterBottomSheet () : ParentBottomSheet(), VehicleListBottomSheetAdapter.ClickListener{

    companion object {
        fun newInstance(fleetList: ArrayList<FleetModel>, listner : VehicleListBottomSheetAdapter.ClickListener) : VehiclesInClusterBottomSheet {
            val bottomSheet = VehiclesInClusterBottomSheet()
            // The list is copied into the sheet's own ArrayList, while the FleetModel items
            // themselves are shared with the caller.
            bottomSheet.fleetList.addAll(fleetList)
            bottomSheet.listner = listner
            return bottomSheet
        }
    }

    private var listner: VehicleListBottomSheetAdapter.ClickListener? = null
    private var fleetList: ArrayList<FleetModel> = ArrayList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // `theme` resolves through the getTheme override below, so the dialog uses
        // R.style.BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_vehicle_track_fleet_list,container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Fixed at three columns in vertical scrolling, so items fill the rows left to right.
            val mGridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rv_items).layoutManager = mGridLayoutManager

            val adapter = VehicleListBottomSheetAdapter(context, fleetList, this)
            requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = adapter
            // The header count comes from the copied list's size, so it always matches the number
            // of items given to the adapter.
            requireView().findViewById<AppCompatTextView>(R.id.tv_vehicles_count).text = VECVTextUtils.getStringFromInt(fleetList.size)+" Vehicles"

            // Close only dismisses the sheet and sends no callback to the listener.
            requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        } catch (e: Exception) {
        }
    }

    override fun onClickClusterListVehicle(itemModel: FleetModel) {
        try {
            // With no listener set, taps are ignored. Exceptions from the outer listener are
            // swallowed, and the sheet stays open after a tap.
            this.listner?.let {
                this.listner?.onClickClusterListVehicle(itemModel)

            }
        } catch (e: Exception) {
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
