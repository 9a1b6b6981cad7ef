package `in`.here.volvo.android.fuelmanagement

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.text.SimpleDateFormat

/**
 * Shows fuel events in a popup anchored under llmain1. eventType 1 is treated as a refill, 3 as a
 * sensor error, and any other value (null included) as a drain.
 */
class AllFuelMngFragment : Fragment(), FuelManagementDataInterface,
    CompoundButton.OnCheckedChangeListener, OnMapReadyCallback {

    private var mGoogleMap: GoogleMap? = null

    var overlayDialog: PopupWindow? = null

    /**
     * Create the info bubble for one marker
     * @param context used to inflate the bubble layout
     * @param info as the related details for the marker
     * @return the inflated bubble view
     */
    private fun createSmallInfoBubble(context: Context, info: FuelTheftViewsItem): View {
        // With a null root, the layout_* attributes on the bubble's root are dropped. The popup
        // sets its own width and height in showOverlayDialog.
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.fuelmanagement_info_bubble, null)
        // Every exception below is swallowed. The view is still returned, with any rows not yet
        // filled left as inflated.
        try {
            val tvValue = view.findViewById<TextView>(R.id.tvValue);
            val driverLayout = view.findViewById<LinearLayout>(R.id.driverLayout);
            val vehOdometerLayout = view.findViewById<LinearLayout>(R.id.vehOdometerLayout);
            val fuelConsumptionLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout);
            val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout);
            val clusterItem = view.findViewById<LinearLayout>(R.id.clusterItem);
            val tvDriverName = view.findViewById<TextView>(R.id.tvDriverName);
            val tvAddress = view.findViewById<TextView>(R.id.tvAddress);
            val tvAddressNM = view.findViewById<TextView>(R.id.tvAddressValueNM);
            val hideYY = view.findViewById<LinearLayout>(R.id.viewCluster);
            val KmLayout = view.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout);
            val fuelDistanceLayout = view.findViewById<LinearLayout>(R.id.fuelDistanceLayout);
            val fuelRefillLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1);
            val fuelEfficiencyTIPP = view.findViewById<LinearLayout>(R.id.fuelLEfficiency);
            val ivEllipse = view.findViewById<ImageView>(R.id.ivEllipse);
            val tvRefilDrainSensor = view.findViewById<TextView>(R.id.tvRefilDrainSensor);
            val tvEngineOdometer = view.findViewById<TextView>(R.id.engineOdometer);
            val tvDate = view.findViewById<TextView>(R.id.tvDate);
            val fuelRefillValue = view.findViewById<TextView>(2131367263);
            val CustomerLogLayout = view.findViewById<LinearLayout>(R.id.customerLogLayout);
            val tvCustomerLog = view.findViewById<TextView>(R.id.tvCustomerLog);
            val tvKmFuelEfficiency = view.findViewById<TextView>(R.id.tvKmFuelEfficiency);
            val tvfuelDistanceValue = view.findViewById<TextView>(R.id.tvfuelDistanceValue);
            val tvFuelReValue = view.findViewById<TextView>(R.id.tvFuelRefill);
            val tvFuelEffiLiterValue = view.findViewById<TextView>(R.id.tv_fuel_effiency_liter);
            stoppageIdlingLayout.visibility = View.GONE
            clusterItem.visibility = (View.VISIBLE)
            // Passing a null selection means this tap only closes a showing popup. If no popup is
            // showing, refreshViewCluster builds a bubble from an empty list.
            hideYY.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }

            /*this is use to show either plate id or chasse no */
            val chasset = info.registrationNo.isNullOrEmpty()

            if (!chasset) {
                tvValue.text =
                    " : " + (info.registrationNo)
            } else {
                tvValue.text =
                    " : " + (info.chassisNo)
            }
            if (info.driverName != null && !TextUtils.isEmpty(info.driverName)) {
                driverLayout.visibility = View.VISIBLE
                tvDriverName.text =
                    " : " + (info.driverName)

            } else {
                driverLayout.visibility = View.GONE
            }

            // A null odometer hides the whole row rather than showing a placeholder.
            if (info.odometer != null) {
                vehOdometerLayout.visibility = View.VISIBLE
                tvEngineOdometer.text = AppHelperMethod.roundNumberWithCommaFormat(info.odometer) + " Km"
            } else {
                vehOdometerLayout.visibility = View.GONE
            }

            // Both formats use the device's default locale, so month names and the AM/PM marker
            // follow it. A 24-hour input time becomes a 12-hour time with a marker.
            val outputFormat: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            val inputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            if (info.eventDateTime != null) {
                var result: String = ""
                info.eventDateTime?.let {
                    if (it.count() > 0) {
                        // A value that doesn't match the input pattern throws ParseException. The
                        // outer catch then skips every row set after this point.
                        result = outputFormat.format(inputFormat.parse(info.eventDateTime!!))
                        tvDate.text =
                            " : " + (result)
                    } else {
                        tvDate.text =
                            " : --"
                    }
                }
            } else {
                tvDate.text =
                    " : --"
            }
            // A null address leaves the layout's own text in place.
            if (info.address != null) {
                tvAddress.text = (info.address!!)
            }

            if (info.eventType == 1) {
                var checkValueL = false
                info.fuelAmount?.let {
                    checkValueL = it.trim().endsWith("L")
                }
                // " L" is appended only when the amount doesn't already end in L. Both "12.5" and
                // "12.5 L" display as " : 12.5 L".
                if (!checkValueL) tvAddressNM.text =
                    " : " + (info.fuelAmount) + " L" else tvAddressNM.text =
                    " : " + (info.fuelAmount)
            } else if (info.eventType == 3) {//sensor

                var check3: Boolean = false;
                info.fuelAmount?.let {
                    check3 = it.trim().endsWith("L")
                }
                if (check3) {
                    tvAddressNM.text = " : " + (info.fuelAmount)
                } else {
                    tvAddressNM.text = " : " + (info.fuelAmount)
                }
            } else {
                var checkValueD = false
                info.drainAmount?.let {
                    checkValueD = it.trim().endsWith("L")
                }
                if (checkValueD) {
                    var value = " : " + info.drainAmount
                    tvAddressNM.text = value
                } else {
                    var value = " : " + info.drainAmount + " "
                    tvAddressNM.text = value
                }
            }
            if (info.eventType == 1) {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                tvRefilDrainSensor.text = "Fuel Refill"
                // This cast throws if the host isn't a FuelManagementActivity or the fragment is
                // detached. The outer catch absorbs it and the remaining rows stay unset.
                val activity = activity as FuelManagementActivity
                var fuelType = activity!!.getFuelType()
                // A fuelType of 0 hides both the consumption row and the customer log row, even
                // when values are present.
                if (info.fuelConsumption == null || fuelType == 0) {
                    fuelConsumptionLayout.visibility = View.GONE
                } else {
                    fuelConsumptionLayout.visibility = View.VISIBLE
                    fuelRefillValue.text = (AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption) + " L")
                }
                if (info.customerRefill != null && fuelType != 0) {
                    CustomerLogLayout.visibility = View.VISIBLE
                    tvCustomerLog.text = info.customerRefill + " L"
                } else CustomerLogLayout.visibility = View.GONE
                KmLayout.visibility = View.VISIBLE
                fuelRefillLayout.visibility = View.VISIBLE
                fuelDistanceLayout.visibility = View.VISIBLE
                if (info.fuelEfficiency != null) {
                    if (info.fuelEfficiency != 0.0 && info.fuelEfficiency != 0.0) {
                        tvKmFuelEfficiency.text = roundOffTwoDecimalPlaces(
                            info.fuelEfficiency
                        ) + " Km/L"
                    } else {
                        tvKmFuelEfficiency.text = "0.00" + " Km/L"
                    }
                } else {
                    tvKmFuelEfficiency.text = "-"
                }

                if (info.distance != null) {
                    tvfuelDistanceValue.text =
                        roundDoubleToInteger(info.distance!!.toDouble()).toString() + " Km"
                } else {
                    tvfuelDistanceValue.text = "-"
                }

                if (info.fuelConsumed != null) {
                    tvFuelReValue.text =
                        roundToOneDecimalPlace(info.fuelConsumed!!.toDouble()) + " L"
                } else {
                    tvFuelReValue.text = "-"
                }

                // The L/Hr efficiency row applies only to the TIPP product segment.
                if (info.productSegment == "TIPP") {
                    fuelEfficiencyTIPP.visibility = View.VISIBLE
                    if (info.fuelEfficiencyLpHr != null) {
                        if (info.fuelEfficiencyLpHr != 0.0 && info.fuelEfficiencyLpHr != 0.0) {
                            tvFuelEffiLiterValue.text = roundOffTwoDecimalPlaces(
                                info.fuelEfficiencyLpHr
                            ) + " L/Hr"
                        } else {
                            tvFuelEffiLiterValue.text = "0.00" + " L/Hr"
                        }

                    } else {
                        tvFuelEffiLiterValue.text = "-"
                    }
                } else {
                    fuelEfficiencyTIPP.visibility = View.GONE
                }

            } else {
                // Sensor errors hide the distance and efficiency rows but keep the consumption and
                // customer log rows, which follow the same fuelType rule as refills.
                if (info.eventType == 3) {
                    KmLayout.visibility = View.GONE;
                    fuelRefillLayout.visibility = View.GONE;
                    fuelDistanceLayout.visibility = View.GONE;
                    fuelEfficiencyTIPP.visibility = View.GONE;

                    ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                    tvRefilDrainSensor.text = "Sensor Error"
                    val activity = activity as FuelManagementActivity
                    var fuelType = activity!!.getFuelType()
                    if (info.fuelConsumption == null || fuelType == 0) {
                        fuelConsumptionLayout.visibility = View.GONE
                    } else {
                        fuelConsumptionLayout.visibility = View.VISIBLE
                        fuelRefillValue.text = (AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption) + " L")
                    }
                    if (info.customerRefill != null && fuelType != 0) {
                        CustomerLogLayout.visibility = View.VISIBLE
                        tvCustomerLog.text = info.customerRefill + " "
                    } else CustomerLogLayout.visibility = View.GONE

                } else {
                    KmLayout.visibility = View.GONE;
                    fuelRefillLayout.visibility = View.GONE;
                    fuelDistanceLayout.visibility = View.GONE;
                    fuelEfficiencyTIPP.visibility = View.GONE;

                    // A drain shows neither consumption nor customer log, whatever the fuelType.
                    ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                    tvRefilDrainSensor.text = "Fuel Drain"
                    fuelConsumptionLayout.visibility = View.GONE;
                    CustomerLogLayout.visibility = View.GONE;
                }

            }
            fuelEfficiencyTIPP.visibility = View.GONE;
        } catch (e: Exception) {
        }
        return view
    }

    /**
     * The popup is dismissed only while it is showing, so calling this with no popup does nothing.
     */
    internal fun hideOverLayDialog() {
        if (overlayDialog != null && overlayDialog!!.isShowing) {
            if (overlayDialog != null) {
                overlayDialog!!.dismiss()
            }
        }
    }

    internal fun showOverlayDialog(popupView: View?) {
        try {
            // The last argument makes the popup focusable, so it receives key events such as back.
            overlayDialog = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            if (overlayDialog != null)
                // The popup is anchored under llmain1, shifted 60 px down and aligned left.
                // requireView throws if the fragment has no view, and that is caught below.
                overlayDialog!!.showAsDropDown(
                    requireView().findViewById<LinearLayout>(
                        R.id.llmain1
                    ), 0, 60, Gravity.LEFT
                )

            if (overlayDialog != null) overlayDialog!!.isTouchable = true
            popupView?.isClickable = true
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the popup when it is showing, otherwise shows the cluster bubble for the selected items
     */
    internal fun refreshViewCluster(
        mGoogleMap: GoogleMap?,
        context: Context?,
        selected: Collection<FuelTheftViewsItem>?
    ) {
        try {
            // This acts as a toggle: a showing popup is closed, otherwise a new one is built. A
            // null selection therefore yields an empty list.
            if (overlayDialog != null && overlayDialog!!.isShowing) {
                if (overlayDialog != null) {
                    overlayDialog!!.dismiss()
                }
            } else {
                // The items are copied into an ArrayList because the cluster bubble reads them by
                // position. Null elements are skipped, so the list can be shorter than the
                // selection.
                val list = ArrayList<FuelTheftViewsItem>()
                selected?.indices?.forEach { index ->
                    val item = selected.elementAtOrNull(index)
                    if (item != null) {
                        list.add(item)
                    }
                }
                showOverlayDialog(createClusterInfoBubble(getFuelManagementActivity(), list))
            }
        } catch (e: Exception) {
        }
    }

    private fun createClusterInfoBubble(
        context: Context,
        info: ArrayList<FuelTheftViewsItem>
    ): View {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.fuelmanagement_cluster_bubble, null)
        try {

            val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout);
            val clusterItem = view.findViewById<LinearLayout>(R.id.clusterItem);
            val tvCurrentItemPostion = view.findViewById<TextView>(R.id.tvCurrentItemPostion);
            val tvTotalClusterItemValue =
                view.findViewById<TextView>(R.id.tvTotalClusterItemValue);
            var hideYY = view.findViewById<LinearLayout>(R.id.viewCluster);

            val backBtn = view.findViewById<Button>(R.id.backBtn);
            val nextBtn = view.findViewById<Button>(R.id.nextBtn);
            val ivEllipse = view.findViewById<ImageView>(R.id.ivEllipse);
            val tvRefilDrainSensor = view.findViewById<TextView>(R.id.tvRefilDrainSensor);
            hideYY.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            // This 0-based index is shared by the back and next handlers. It is shown plus one, so
            // index 2 of 5 items reads "3" of "5".
            var tvCurrentItemPos = 0
            clusterItem.visibility = View.VISIBLE
            stoppageIdlingLayout.visibility = View.GONE
            tvCurrentItemPostion.text = (tvCurrentItemPos + 1).toString()
            tvTotalClusterItemValue.text = "" + info.size

            // With an empty list, this call or info.get below throws, the exception is caught, and
            // the back and next handlers are never attached.
            setInfoBubbleData(view, info, tvCurrentItemPos)
            // Back starts disabled because the bubble always opens on the first item.
            backBtn.alpha = .5f
            backBtn.setClickable(false)

            // The icon mapping matches the when blocks in the handlers: 1 is a refill, 3 is a
            // sensor error, and anything else, null included, is a drain.
            if (info.get(tvCurrentItemPos).eventType == 1) {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                tvRefilDrainSensor.text = "Fuel Refill"
            } else if (info.get(tvCurrentItemPos).eventType == null) {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                tvRefilDrainSensor.text = "Fuel Drain"
            } else if (info.get(tvCurrentItemPos).eventType == 3) {
                ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                tvRefilDrainSensor.text = "Sensor Error"
            } else {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                tvRefilDrainSensor.text = "Fuel Drain"
            }

            // step back to the previous item of the cluster
            backBtn.setOnClickListener {
                // This guard keeps the index from going below 0. Back is disabled again once the
                // first item is reached.
                if (tvCurrentItemPos > 0) {
                    tvCurrentItemPos--
                    if (tvCurrentItemPos == 0) {
                        backBtn.alpha = .5f
                        backBtn.setClickable(false)
                    }
                    nextBtn.alpha = 1f
                    nextBtn.setClickable(true)
                    tvCurrentItemPostion.text = (tvCurrentItemPos + 1).toString()
                    setInfoBubbleData(view, info, tvCurrentItemPos)
                    when (info.get(tvCurrentItemPos).eventType) {
                        1 -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                            tvRefilDrainSensor.text = "Fuel Refill"
                        }
                        3 -> {
                            ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                            tvRefilDrainSensor.text = "Sensor Error"
                        }
                        else -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                            tvRefilDrainSensor.text = "Fuel Drain"
                        }
                    }
                }
            }
            // step forward to the next item of the cluster
            nextBtn.setOnClickListener {
                // Next starts enabled even for a single item. This guard stops the index at size −
                // 1, so extra presses do nothing.
                if (tvCurrentItemPos < info.size - 1) {
                    tvCurrentItemPos++
                    if (tvCurrentItemPos == info.size - 1) {
                        nextBtn.alpha = .5f
                        nextBtn.setClickable(false)
                    }
                    backBtn.alpha = 1f
                    backBtn.setClickable(true)
                    tvCurrentItemPostion.text = (tvCurrentItemPos + 1).toString()
                    setInfoBubbleData(view, info, tvCurrentItemPos)
                    when (info.get(tvCurrentItemPos).eventType) {
                        1 -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                            tvRefilDrainSensor.text = "Fuel Refill"
                        }
                        3 -> {
                            ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                            tvRefilDrainSensor.text = "Sensor Error"
                        }
                        else -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                            tvRefilDrainSensor.text = "Fuel Drain"
                        }
                    }
                }
            }


        } catch (e: Exception) {

        }
        return view
    }


}
