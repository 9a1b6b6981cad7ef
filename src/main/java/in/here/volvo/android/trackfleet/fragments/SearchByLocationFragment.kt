/*
 * Searches for a place by typed text and lets the user choose one from the suggestions. Typing, or
 * the keyboard's search action, runs getPlacesSuggestion, whose asynchronous reply rebuilds
 * mPlacesList, the list shared with the adapter. Tapping a row comes back through onPlaceSelected,
 * which records the choice on both the fragment and the adapter. Apply shows the host activity's
 * progress indicator and passes the recorded choice to SearchByLocationFragListener. newInstance
 * sets the listener and an optional earlier choice, which prefills the search box.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import `in`.here.volvo.android.R
import `in`.here.volvo.android.dealerlocator.PlacesSuggestionAdapterDealor
import `in`.here.volvo.android.locale.BaseFragment
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.trackfleet.model.PlacesSuggestionModel
import `in`.here.volvo.android.utils.DividerItemDecoration
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.vecvheremaputils.HereMapPlacesAutoSuggest
import `in`.here.volvo.android.utils.vecvheremaputils.PlacesSuggestionsResultObserver
import `in`.here.volvo.android.utils.vecvheremaputils.models.PlacesResults

import kotlinx.android.synthetic.main.fragment_search_by_location.*

import timber.log.Timber

class SearchByLocationFragment : BaseFragment() , PlacesSuggestionAdapterDealor.ClickListener{


    /**
     * The adapter holds this same list, so it is always cleared and refilled in place, followed by
     * notifyDataSetChanged.
     */
    val mPlacesList = ArrayList<PlacesSuggestionModel>()
    var mAdapter: PlacesSuggestionAdapterDealor? = null
    private var mListener: SearchByLocationFragListener? = null

    /**
     * Null until a row is tapped or newInstance supplies one; Apply refuses to continue without
     * it.
     */
    var mSelectedPlacesSuggestionModel: PlacesSuggestionModel? = null


    /**
     * Callback for the place chosen in this fragment
     */
    interface SearchByLocationFragListener {
        fun onPlaceSelected(itemModel:PlacesSuggestionModel)
    }



    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view.
        return inflater!!.inflate(R.layout.fragment_search_by_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {

            // Passing this fragment as the click listener makes row taps call onPlaceSelected.
            mAdapter = PlacesSuggestionAdapterDealor(context, mPlacesList, mSelectedPlacesSuggestionModel, this@SearchByLocationFragment)
            rv_search_results.addItemDecoration(DividerItemDecoration(resources.getDrawable(R.drawable.rc_divider_color)))
            rv_search_results.adapter = mAdapter

            if (mSelectedPlacesSuggestionModel != null) {
                // Replaces "<br/>" in the stored name with spaces, changing the shared model
                // itself. The setText below fires the text watcher, so a prefilled name of three
                // or more characters starts a lookup.
                mSelectedPlacesSuggestionModel?.fullName = (mSelectedPlacesSuggestionModel?.fullName)!!.replace("<br/>", " ", false)
                et_search.setText("" + mSelectedPlacesSuggestionModel!!.fullName)
            }

            et_search.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A lookup starts only at three or more characters; shorter text clears the
                    // list. Every keystroke posts its own lookup after 100 ms and earlier ones are
                    // not cancelled, so several requests can run; only a reply for the current text
                    // is shown.
                    if (s != null && s.isNotEmpty() && s.length > 2) {
                        val handler = Handler()
                        handler.postDelayed({ getPlacesSuggestion(s.toString()) }, 100)
                    } else {
                        mPlacesList.clear()
                        mAdapter!!.notifyDataSetChanged()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Emptying the box fires afterTextChanged, which clears the list; the list height is
            // then set to a fixed 358 px.
            imgClear.setOnClickListener(View.OnClickListener {
                if (et_search.text.toString().trim().length > 0) {
                    et_search.setText("")
                    val lp1 = rv_search_results.layoutParams
                    lp1.height = 358
                    rv_search_results.layoutParams = lp1
                }
            })

            // The search key looks up the current text at once, skipping the three-character
            // minimum and the delay. Returning true consumes the action.
            et_search.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPlacesSuggestion(et_search.text.toString())
                    hideKeyboard(context)
                    return@setOnEditorActionListener true
                }
                false
            }

            et_search.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    Timber.e("Has Focus")
                } else {
                    hideKeyboard(context)
                }
            }

            // The cast requires the host to be ActivityTrackFleet. Progress is shown before the
            // listener call and is not hidden here.
            btn_apply.setOnClickListener(View.OnClickListener {
                if (mSelectedPlacesSuggestionModel != null) {
                    (context as ActivityTrackFleet).showProgress()
                    hideKeyboard(context)
                    if (mListener != null)
                        mListener!!.onPlaceSelected(mSelectedPlacesSuggestionModel!!)
                } else
                    showShortToast("Select Location First")
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the stored latitude and longitude, falling back to fixed defaults when none are saved,
     * and asks for up to 10 suggestions near that point.
     */
    fun getPlacesSuggestion(searchKey: String) {
        try {
            val latitude = getVECVSharedPrefManager()!!.getString(MyConstants.LATITUDE, "20.5937")!!
            val longitude = getVECVSharedPrefManager()!!.getString(MyConstants.LONGITUDE, "78.9629")!!
            HereMapPlacesAutoSuggest.getSuggestionsWithContext(requireContext(), latitude, longitude, searchKey, 10, object : PlacesSuggestionsResultObserver() {
                override fun onSuggesstionsReceived(placesList: ArrayList<PlacesResults>) {
                    // Also drops replies that arrive after the view is destroyed, before any view
                    // is touched.
                    if (this@SearchByLocationFragment.view == null || et_search.text.toString() != searchKey) return
                    mPlacesList.clear()
                    if (et_search.text != null && et_search.text.length != 0) {
                        for (pr in placesList) {
                            // A title "Main Street" with vicinity "Old Town" gives "Main Street,
                            // Old Town"; an empty vicinity leaves the title alone.
                            var fullAddress  = pr.title
                            if (!pr.vicinity.isNullOrEmpty()) {
                                fullAddress += ", " + pr.vicinity
                            }
                            mPlacesList.add(PlacesSuggestionModel(pr.id, ""+pr.title, ""+fullAddress , pr.position))
                        }
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Hides the keyboard again when the fragment is destroyed, in case it is still open.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard(context)
    }


    /**
     * Called by the adapter on a row tap; it only records the choice and redraws the list so the
     * adapter can mark it. The listener is told only when Apply is pressed.
     */
    override fun onPlaceSelected(itemModel: PlacesSuggestionModel) {
        try {
            mSelectedPlacesSuggestionModel = itemModel
            if(mAdapter!=null)
                mAdapter!!.mSelectedPlaceModel = itemModel
            mAdapter?.notifyDataSetChanged()


        }catch (e:Exception){}
    }

    companion object {

        /**
         * The listener and the earlier choice are kept in fields, not in an arguments bundle.
         */
        fun newInstance(listener: SearchByLocationFragListener?, selectedPlacesSuggestionModel: PlacesSuggestionModel?): SearchByLocationFragment {
            val frag = SearchByLocationFragment()
            frag.mListener = listener
            frag.mSelectedPlacesSuggestionModel = selectedPlacesSuggestionModel
            return frag
        }
    }
}
