/*
 * Lets the user pick point-of-interest categories around one vehicle and a search radius, then
 * hands the choice back to the calling screen. On create it fetches the category list, keeps the
 * active ones in arrayList, and chains into a second request for points of every category within
 * kilometer of the vehicle's position. Each seek bar move repeats that second request. Ticked rows
 * are held by PinDataAdapter as positions into arrayList, so arrayList must keep the adapter's
 * order. Apply saves the ticked options and the radius, then returns RESULT_OK. Navigation buttons
 * return RESULT_CANCELED with a checkClick code, first asking to clear when isPinned is set.
 */
package `in`.here.volvo.android.trackfleet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.VehicleDetailsModel
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.selection.DragSelectTouchListener
import `in`.here.volvo.android.selection.DragSelectionProcessor
import `in`.here.volvo.android.trackfleet.adapter.PinDataAdapter
import `in`.here.volvo.android.trackfleet.fragments.VehiclePlaybackAndTrackFragment
import `in`.here.volvo.android.trackfleet.model.POICodesResponse
import `in`.here.volvo.android.trackfleet.model.POIDetailsRequest
import `in`.here.volvo.android.trackfleet.model.POIOptions
import `in`.here.volvo.android.trackfleet.model.POIRequest
import `in`.here.volvo.android.trackfleet.model.POIRequestData
import `in`.here.volvo.android.trackfleet.model.POIResponse
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityTrackPoi : VECVBaseLocaleActivity(), VehiclePlaybackAndTrackFragment.VehiclePlayBackTrackEventsListener, PinDataAdapter.ItemClickListener {
    private lateinit var pinDataAdapter: PinDataAdapter
    /**
     * Source of the latitude and longitude sent in every POI request; read from the launching
     * intent, and getPOIData throws (and silently stops) if it is still null.
     */
    private var vehicleDetails: VehicleDetailsModel? = null
    /**
     * When true, leaving through a navigation button first asks for confirmation and clears the
     * selection before closing.
     */
    private var isPinned = false
    var mSelectedFleetModel: FleetModel? = null
    /**
     * Active categories from the codes request, in the order handed to the adapter; the adapter's
     * selection indices point into this list, and getPOIData writes each option's points back into
     * it.
     */
    private var arrayList: ArrayList<POIOptions> = arrayListOf()
    /**
     * Code passed back in the cancel result: 1 home, 2 subscriptions, 3 services, 4 help, 8
     * notification, and 100 after the user confirmed clearing from Select/Unselect; back press
     * forwards it only when it is 100.
     */
    private var checkClick = 0
    /**
     * Search radius in km sent to the server; restored from PoiKm with a default of 10, and
     * replaced on every seek bar change.
     */
    private var kilometer = 10;
    /**
     * Single inflated layout reused by getThumb to render the number drawn on the seek bar thumb.
     */
    private lateinit var thumbView: View

    //Selection Helper related vars start here
    private lateinit var mDragSelectionProcessor: DragSelectionProcessor
    private lateinit var mDragSelectTouchListener: DragSelectTouchListener
    private val mMode = DragSelectionProcessor.Mode.Simple

    var mPref: SharedPreferenceUtils? = null
    /**
     * Counts entries in the saved PoiList, meaning what was last applied, not what is currently
     * ticked in the list.
     */
    private fun getSelectedArrayList(): Int {
        return SharedPreferenceUtils.getInstance(this).getPoiList("PoiList").size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_track_poi)
            mPref = SharedPreferenceUtils(this)

            // Only the Apply action writes PoiKm, so the slider opens at the last applied radius
            // rather than the last dragged one.
            kilometer = mPref!!.getInt("PoiKm", 10)
            if (intent != null) {
                // A missing or differently typed extra fails this cast, and the catch at the end
                // of onCreate then skips all remaining setup.
                vehicleDetails = intent.getSerializableExtra("vehicleDetails") as VehicleDetailsModel
                isPinned = intent.getBooleanExtra("isPinned", false)
            }
            setupActionBar(findViewById(R.id.headerLayout), intent)
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                    ("SELECT POINT OF INTEREST")
            val layoutManager = GridLayoutManager(this, 1)
            findViewById<RecyclerView>(R.id.rvShow).layoutManager = layoutManager
            pinDataAdapter = PinDataAdapter(this)
            findViewById<RecyclerView>(R.id.rvShow).adapter = pinDataAdapter
            pinDataAdapter.setClickListener(this)
            // Initialize the thumb view
            thumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false)
            val textSeekBar = thumbView.findViewById<TextView>(R.id.textView)
            // Progress is set here before the change listener is attached below, so restoring the
            // saved radius does not start a POI request; the codes request later triggers the
            // first one.
            findViewById<SeekBar>(R.id.seekBar).thumb = getThumb(kilometer)
            findViewById<SeekBar>(R.id.seekBar).max = 100
            findViewById<SeekBar>(R.id.seekBar).min = 1
            findViewById<SeekBar>(R.id.seekBar).progress = kilometer
            findViewById<MaterialTextView>(R.id.tvResultDistance).text = "$kilometer Km"


            // Every progress step, including each step of a drag, redraws the thumb and issues a
            // new POI request; it stores the value under the kilometer key, which this screen does
            // not read back.
            findViewById<SeekBar>(R.id.seekBar)
                    .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            // Update the thumb image
                            seekBar.thumb = getThumb(progress)
                            findViewById<MaterialTextView>(R.id.tvResultDistance).text = "$progress Km"
                            SharedPreferenceUtils.getInstance(this@ActivityTrackPoi)
                                    .putInt("kilometer", progress)
                            kilometer = seekBar.progress
                            getPOIData()
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}

                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })

            // Drag selection asks this handler for the current state, and both queries answer from
            // the adapter's selection set.
            mDragSelectionProcessor = DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {

                override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                }

                override fun getSelection(): Set<Int?> {
                    return pinDataAdapter.getSelection()!!

                }

                override fun isSelected(index: Int): Boolean {

                    // False both when the adapter returns no selection set and when the index is
                    // not in it.
                    return if (pinDataAdapter.getSelection()?.contains(index) == true) {
                        true
                    } else {
                        false
                    }

                }
            }).withMode(mMode)

            mDragSelectTouchListener = DragSelectTouchListener().withSelectListener(mDragSelectionProcessor)

            findViewById<RecyclerView>(R.id.rvShow).addOnItemTouchListener(mDragSelectTouchListener)
            // Works as a toggle: with anything ticked it clears, asking first if a selection was
            // already applied, otherwise it ticks every row; it does nothing before the categories
            // have loaded.
            findViewById<MaterialTextView>(R.id.tvSelectUnSelect).setOnClickListener {
                if (arrayList.isNotEmpty()) {
                    val selectionSize = pinDataAdapter.getSelection()!!.size
                    if (selectionSize > 0) {
                        // Some items are selected, this is a deselect
                        if (getSelectedArrayList() > 0) {
                            // Uses the default flag, so confirming also sets checkClick to 100 and
                            // keeps the screen open.
                            showDialog()
                        } else {
                            clearAllPOI()
                        }


                    } else {
                        // No items are selected, this is a select
                        pinDataAdapter.selectAll()
                        enableApplyButton(true)
                    }
                    // Runs right after the dialog is shown, before the user answers, so it shows
                    // the count at that moment; clearAllPOI refreshes it after confirmation.
                    findViewById<MaterialTextView>(R.id.tvItemSelected).text =
                            pinDataAdapter.getSelection()?.size.toString() + " POI Selected"
                }

            }

            // Maps selected positions back to options, e.g. selection {0, 2} over [A, B, C] saves
            // [A, C]; with nothing selected the tap does nothing.
            findViewById<MaterialTextView>(R.id.tvApply).setOnClickListener {
                var selectedArrayList = arrayListOf<POIOptions>()
                val selectedall = pinDataAdapter.getSelection()!!
                for (index in selectedall) {
                    selectedArrayList.add(arrayList[index])
                }
                if (selectedArrayList.isNotEmpty()) {
                    SharedPreferenceUtils.getInstance(this).savePoiList("PoiList", selectedArrayList)
                    // The radius is persisted only here, together with the selection it was
                    // applied with.
                    SharedPreferenceUtils.getInstance(this).putInt("PoiKm", kilometer)
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            // Apply's starting state follows the saved PoiList, not the adapter's current
            // selection.
            if (SharedPreferenceUtils.getInstance(this).getPoiList("PoiList").size > 0) {
                enableApplyButton(true)
            } else {
                enableApplyButton(false)
            }
            // Starts the codes-then-points request chain; the progress dialog opened there stays
            // up until one of the responses ends it.
            getPOICodesData()

            // Each navigation item records its code in checkClick first, so both closeActivity and
            // the confirm dialog's closing path report the chosen destination.
            findViewById<LinearLayout>(R.id.llHome).setOnClickListener {
                checkClick = 1
                if (isPinned) {
                    showDialog(true)
                } else {
                    closeActivity()
                }
            }
            findViewById<LinearLayout>(R.id.llOurServices).setOnClickListener {
                checkClick = 3
                if (isPinned) {
                    showDialog(true)
                } else {
                    closeActivity()
                }
            }

            findViewById<LinearLayout>(R.id.llMySubscriptions).setOnClickListener {
                checkClick = 2
                if (isPinned) {
                    showDialog(true)
                } else {
                    closeActivity()
                }
            }
            findViewById<LinearLayout>(R.id.llHelp).setOnClickListener {
                checkClick = 4
                if (isPinned) {
                    showDialog(true)
                } else {
                    closeActivity()
                }
            }

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                checkClick = 8
                if (isPinned) {
                    showDialog(true)
                } else {
                    closeActivity()
                }
            }
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            // Plain back finishes without setting result data; only after a confirmed clear
            // (checkClick 100) does it report back through closeActivity.
            onBackPressedDispatcher.addCallback(this,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            if (checkClick == 100) {
                                closeActivity()
                            } else {
                                finish()
                            }
                        }
                    })
        } catch (_: Exception) {
        }
    }

    /**
     * Reports the navigation code to the caller as a cancelled result; the caller reads checkClick
     * to decide where to go.
     */
    private fun closeActivity() {
        try {
            val intent = Intent()
            intent.putExtra("checkClick", checkClick)
            setResult(RESULT_CANCELED, intent)
            finish()
        } catch (_: Exception) {
        }
    }

    /**
     * Also swaps the Select/Unselect label, showing the clear_all text when Apply is enabled and
     * select_all otherwise, so the toggle's label tracks Apply.
     */
    private fun enableApplyButton(flag: Boolean) {
        try {
            if (flag) {
                findViewById<MaterialTextView>(R.id.tvApply).isEnabled = true
                findViewById<MaterialTextView>(R.id.tvApply).alpha = 1.0f
                findViewById<MaterialTextView>(R.id.tvSelectUnSelect).text = getString(R.string.clear_all)
            } else {
                findViewById<MaterialTextView>(R.id.tvApply).isEnabled = false
                findViewById<MaterialTextView>(R.id.tvApply).alpha = 0.6f
                findViewById<MaterialTextView>(R.id.tvSelectUnSelect).text = getString(R.string.select_all)
            }
        } catch (_: Exception) {
        }
    }

    private fun checkListEquality(): Boolean {
        return pinDataAdapter.getSelection()?.size == arrayList.size
    }

    /**
     * Highlights Home when the intent's clickFrom is home and Our Services otherwise; a missing
     * extra compares as not equal, so it takes the Our Services branch.
     */
    override fun setBottomView() {
        try {
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            if (intent.getStringExtra("clickFrom")
                            .equals("home")
            ) {
                findViewById<ImageView>(R.id.ivHome).setColorFilter(
                        ContextCompat.getColor(
                                this,
                                R.color.colorPrimaryDark
                        ), PorterDuff.Mode.SRC_IN
                )
                findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
                        resources
                                .getColor(R.color.colorPrimaryDark)
                )
                findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                        resources
                                .getColor(R.color.darkblue)
                )
                findViewById<ImageView>(R.id.ivOurServices).setImageResource(R.drawable.ic_our_services)
            } else {
                findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
                findViewById<AppCompatTextView>(R.id.tvHome)
                        .setTextColor(resources.getColor(R.color.darkblue))
                findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                        ContextCompat.getColor(
                                this,
                                R.color.colorPrimaryDark
                        ), PorterDuff.Mode.SRC_IN
                )
                findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                        resources
                                .getColor(R.color.colorPrimaryDark)
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Hides the tabs, header and bottom bar while the fragment is full screen and shows them again
     * when it leaves.
     */
    override fun onClickFullScreenView(flag: Boolean) {
        try {
            if (flag) {
                findViewById<RelativeLayout>(R.id.rl_tabs).visibility = View.GONE
                findViewById<View>(R.id.headerLayout).visibility = View.GONE
                findViewById<View>(R.id.bottomView).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_tabs).visibility = View.VISIBLE
                findViewById<View>(R.id.headerLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    private fun setSeekbarProgress(fontTxtView: TextView, progress: Int) {
        if (progress == 100) {
            fontTxtView.textSize = 8f
        } else {
            fontTxtView.textSize = 10f
        }
    }


    /**
     * Requests points for every loaded category, ticked or not, within kilometer of the vehicle. A
     * null key code or null vehicleDetails throws before the call is made, and the outer catch
     * drops the request silently.
     */
    private fun getPOIData() {
        try {
            val keyCodeList = ArrayList<String>()
            for (poiObj in arrayList) {
                keyCodeList.add(poiObj.keyCode!!)
            }
            val tempData = POIRequest(
                    POIRequestData("", vehicleDetails!!.latitude, vehicleDetails!!.longitude, kilometer, keyCodeList)
            )
            val requestSignIn = POIDetailsRequest(tempData)
            val call = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
                    ?.getPOIData(getAppToken(), getSecretKey(), getAppDeviceId(), requestSignIn)
            call?.enqueue(object : Callback<POIResponse> {
                override fun onResponse(call: Call<POIResponse>, response: Response<POIResponse>) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val poiDetailsResponse = response.body()?.responseObject?.poiDetailsResponse
                                // Attach each option's points from the first map that has its key code
                                for (options in arrayList) {
                                    // Example: with maps [{A: [p1, p2]}, {B: [p3]}], option B gets
                                    // [p3] and an option C gets an empty list, so points from an
                                    // earlier radius do not carry over.
                                    val poi = poiDetailsResponse?.firstOrNull { it.containsKey(options.keyCode) }
                                    options.poiPointList = poi?.get(options.keyCode) ?: arrayListOf()
                                    options.poiPointList.forEachIndexed { index, p ->
                                    }
                                }
                                // The progress dialog is opened only in getPOICodesData; this call
                                // closes it once the first points have loaded.
                                ProgressDialogUtils.getInstance().hideProgress()
                                pinDataAdapter.updateData(arrayList)
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                showShortToast(resources.getString(R.string.something_wrong_with_response))
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // 401 means the session is no longer valid, so the shared token dialog
                            // is shown instead of the server's message.
                            if (response.code() == 401) {
                                val message =
                                        getString(R.string.invalid_session_expired_people_login_again)
                                CommonMethods.dialogtokenPopup(
                                        this@ActivityTrackPoi,
                                        vecvSharedPrefManager,
                                        message
                                )
                            } else {
                                try {
                                    val jsonObject =
                                            JSONObject(response.errorBody()!!.string())
                                    // optString yields an empty string for a missing key, so
                                    // message falls back to error and may still end up empty.
                                    var message = jsonObject.optString("message")
                                    val errorMessage = jsonObject.optString("error")
                                    if (TextUtils.isEmpty(message)) {
                                        message = errorMessage
                                    }
                                    CommonMethods.openToastMessagePopup(
                                            this@ActivityTrackPoi,
                                            message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } finally {
                    }
                }

                // Network failures only close the progress dialog and log; the list keeps whatever
                // points it had.
                override fun onFailure(call: Call<POIResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Log.d("onFailure", t.message?.toString() ?: "error")
                }
            })
        } catch (_: Exception) {
        }
    }

    /**
     * Loads the category list with an empty request and keeps only options whose status is true; a
     * null status counts as inactive.
     */
    private fun getPOICodesData() {
        try {
            ProgressDialogUtils.getInstance().showProgress(this, false)
            val call = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
                    ?.getPOICodesList(getAppToken(), getSecretKey(), getAppDeviceId(), POIDetailsRequest())
            call?.enqueue(object : Callback<POICodesResponse> {
                override fun onResponse(call: Call<POICodesResponse>, response: Response<POICodesResponse>) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                if (response.body()?.responseObject?.options != null && response.body()?.responseObject?.options?.isNotEmpty() == true) {
                                    for (i in 0 until response.body()!!.responseObject.options!!.size) {
                                        val options = response.body()!!.responseObject.options!![i]
                                        if (options.status == true) {
                                            // Appends without clearing; this request runs once,
                                            // from onCreate.
                                            arrayList.add(options)
                                        }
                                    }
                                    // Saved under totalPoiList before the points request, then
                                    // chained into getPOIData, which closes the progress dialog
                                    // opened above.
                                    SharedPreferenceUtils.getInstance(this@ActivityTrackPoi).savePoiList("totalPoiList", arrayList)
                                    getPOIData()
                                } else {
                                    // An empty category list ends the chain here, leaving the list
                                    // empty and Select/Unselect without effect.
                                    ProgressDialogUtils.getInstance().hideProgress()
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                showShortToast(resources.getString(R.string.something_wrong_with_response))
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                val message =
                                        getString(R.string.invalid_session_expired_people_login_again)
                                CommonMethods.dialogtokenPopup(
                                        this@ActivityTrackPoi,
                                        vecvSharedPrefManager,
                                        message
                                )
                            } else {
                                try {
                                    val jsonObject =
                                            JSONObject(response.errorBody()!!.string())
                                    var message = jsonObject.optString("message")
                                    val errorMessage = jsonObject.optString("error")
                                    if (TextUtils.isEmpty(message)) {
                                        message = errorMessage
                                    }
                                    CommonMethods.openToastMessagePopup(
                                            this@ActivityTrackPoi,
                                            message
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } finally {
                    }
                }

                override fun onFailure(call: Call<POICodesResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (_: Exception) {
        }
    }

    /**
     * Confirmation shared by two flows. With performCloseAction false (Select/Unselect),
     * confirming clears in place and sets checkClick to 100. With true (navigation), confirming
     * clears and closes with the code already set. Cancel only dismisses and leaves selection and
     * screen unchanged.
     */
    private fun showDialog(performCloseAction: Boolean = false) {
        try {
            val builder = AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_confirmation, null)
            builder.setView(view)
            builder.setCancelable(false)
            val dialog: AlertDialog = builder.create()
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
            val positiveButton = view.findViewById<AppCompatButton>(R.id.btnSubmit)
            val negativeButton = view.findViewById<MaterialTextView>(R.id.close)
            val dialog_msg = view.findViewById<MaterialTextView>(R.id.dialog_msg)
            dialog_msg.text = getString(R.string.clear_all_point_str)
            negativeButton.setOnClickListener {
                dialog.dismiss()
            }
            positiveButton.setOnClickListener {
                if (!performCloseAction) {
                    checkClick = 100
                }
                clearAllPOI(performCloseAction)
                dialog.dismiss()
            }
            dialog.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Clears the ticks and disables Apply in both cases; only when the screen stays open does it
     * also wipe the saved PoiList and reset the radius to 10.
     */
    private fun clearAllPOI(performCloseAction: Boolean = false) {
        try {
            pinDataAdapter.deselectAll()
            findViewById<MaterialTextView>(R.id.tvItemSelected).text =
                    pinDataAdapter.getSelection()?.size.toString() + " POI Selected"
            enableApplyButton(false)
            // When closing, the saved PoiList and radius are left untouched, so the caller still
            // sees the last applied selection.
            if (performCloseAction) {
                closeActivity()
            } else {
                pinDataAdapter.deselectAll()
                // If the radius was not already 10, this fires the seek bar listener, which
                // updates kilometer and refetches points; PoiKm keeps its old value.
                findViewById<SeekBar>(R.id.seekBar).progress = 10
                SharedPreferenceUtils.getInstance(this).savePoiList("PoiList", arrayListOf())
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Renders the shared thumbView with the given number into a fresh ARGB_8888 bitmap: measure
     * with no size limits, lay out at the origin, then draw to a canvas. Each call overwrites the
     * text on the one view, but the returned bitmap is a separate snapshot. Any failure, such as a
     * zero measured size making createBitmap throw, returns null.
     */
    fun getThumb(progress: Int): Drawable? {
        return try {
            val fontTxtView = thumbView.findViewById<TextView>(R.id.textView)
            fontTxtView.text = "" + progress
            thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val b = Bitmap.createBitmap(thumbView.measuredWidth, thumbView.measuredHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
            thumbView.draw(c)
            val drawable: Drawable = BitmapDrawable(resources, b)
            drawable
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Toggles one row, refreshes the count, and enables Apply only while at least one row is
     * ticked.
     */
    override fun onItemClick(position: Int) {
        try {
            pinDataAdapter.toggleSelection(position)
            findViewById<MaterialTextView>(R.id.tvItemSelected).text =
                    pinDataAdapter.getSelection()?.size.toString() + " POI Selected"
            enableApplyButton(pinDataAdapter.getSelection()?.size!! > 0)
        } catch (_: Exception) {
        }
    }

}
