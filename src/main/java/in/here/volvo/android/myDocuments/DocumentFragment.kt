/*
 * Shows one tab of the user's documents, fetched from the server by upload source, and lets the
 * user sort and delete entries. The title given to newInstance picks the docsType key that
 * initViews sends with the list request. A successful response builds an AdapterGetDocs, which
 * reports delete clicks back through onClick. The delete request then goes to the server, and only
 * a body status of "200" removes the row on screen. Token, device id, person id and role name are
 * read from shared preferences once in initViews, and both calls reuse them.
 */
package `in`.here.volvo.android.myDocuments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseSuccess
import `in`.here.volvo.android.model.ResponsegetDocList
import `in`.here.volvo.android.myDocuments.adapter.AdapterGetDocs
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is the adapter's listener, so row delete clicks arrive at onClick; adapterGetDocs
 * stays null until a list response with at least one document arrives.
 */
class DocumentFragment : Fragment(), AdapterGetDocs.Listener {
    var adapterGetDocs: AdapterGetDocs? = null
    /**
     * Kept so that onDestroyView can cancel a list request that is still in flight.
     */
    var docResponse: Call<ResponsegetDocList>? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * These three keys serve as both the docsType sent to the server and the tabType handed to the
     * adapter.
     */
    var uploadByMeKey = "Me"
    var uploadByOthersKey = "Other"
    var allKey = "All"

    var personId = ""
    var rollName = ""
    var tabType = "Me"
    var isselected = ""
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId = ""

    companion object {
        /**
         * The title is the only argument. initViews compares it exactly with two labels, so any
         * other title, including an empty one, loads the "All" list.
         */
        fun newInstance(title: String): DocumentFragment {
            val fragment = DocumentFragment()
            val args = Bundle()
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_document, container, false)
        val title = arguments?.getString("title", "") ?: ""
        initViews(title, view)
        return view
    }

    override fun onDestroyView() {
        // Cancelling makes Retrofit deliver onFailure with isCanceled set, and that callback
        // returns early instead of showing a toast.
        docResponse?.cancel()
        super.onDestroyView()
    }

    private fun initViews(title: String, rootView: View) {
        // mPref must be set before the reads below and before any callback runs, because both
        // dereference it with !!.
        mPref = SharedPreferenceUtils(requireContext())
        token = mPref!!.getString("token", "")
        // Device id, person id and role name are stored encrypted
        deviceId=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", "") )
        personId=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("personId", ""))
        rollName=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))

        // tabType is set before the request goes out, so the adapter built in the response gets
        // the same key that was sent.
        if (title == "Uploaded By Me") {
            tabType = uploadByMeKey
            Log.e("documentclick", ("4" + tabType))
            apiToGetDocList(token, secretkey, deviceId, uploadByMeKey)
        } else if (title == "Uploaded By Others") {
            tabType = uploadByOthersKey
            Log.e("documentclick", ("5" + tabType))
            apiToGetDocList(token, secretkey, deviceId, uploadByOthersKey)
        } else {
            tabType = allKey
            Log.e("documentclick", ("6" + tabType))
            apiToGetDocList(token, secretkey, deviceId, allKey)
        }

        // Sorting applies only once adapterGetDocs exists. A selection made before a non-empty
        // list has loaded is not reapplied when the adapter is created.
        rootView.findViewById<Spinner>(R.id.spDocType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                        if (adapterGetDocs != null)
                            // The selected entry's text is what sortDataByType receives as the
                            // type to sort by.
                            adapterGetDocs!!.sortDataByType(requireView().findViewById<Spinner>(R.id.spDocType).selectedItem.toString())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    private fun apiToGetDocList(
        token: String,
        secretkey: String,
        deviceId: String?,
        docsType: String
    ) {
        // If the secure client is null, no call is made and the tab stays as it was inflated.
        val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        docResponse = apiService?.GetDocList1(deviceId!!, token, secretkey, docsType)

        docResponse?.enqueue(object : Callback<ResponsegetDocList?> {
            override fun onResponse(
                call: Call<ResponsegetDocList?>,
                response: Response<ResponsegetDocList?>
            ) {
                if (deviceId !=null)
                 Log.e("sadsknfsdfsd",deviceId)

                Log.e("responseresponse",Gson().toJson(response.body()))
                // HTTP success and the body's statusCode are checked separately. A 2xx reply whose
                // body is null or whose status is not "200" still shows the no-data text.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val resp = response.body()
                    if (resp != null && resp.statusCode == "200") {
                        val list = resp.responseObject.personDocumentDetails

                        // An empty list leaves adapterGetDocs unchanged and only switches which of
                        // the two views is visible.
                        if (list.isEmpty()){
                            requireView().findViewById<AppCompatTextView>(R.id.tvNodata)?.visibility=View.VISIBLE
                            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDocuments)?.visibility=View.GONE
                        }else{
                            requireView().findViewById<AppCompatTextView>(R.id.tvNodata)?.visibility=View.GONE
                            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDocuments)?.visibility=View.VISIBLE
                            // A new adapter is built on each successful response. It carries
                            // personId, rollName and tabType, and takes this fragment as its
                            // listener.
                            adapterGetDocs = AdapterGetDocs(
                                requireActivity(),
                                list,
                                personId,
                                rollName,
                                tabType,
                                this@DocumentFragment
                            )
                            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDocuments)?.adapter =
                                adapterGetDocs
                        }


                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()

                            requireView().findViewById<AppCompatTextView>(R.id.tvNodata)?.visibility=View.VISIBLE
                            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDocuments)?.visibility=View.GONE
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Of the HTTP error codes, only 401 gets a response here, the session-expired
                    // popup built with mPref; other codes leave the screen unchanged.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(requireActivity(),mPref!!, getString(R.string.invalid_session_expired_people_login_again)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<ResponsegetDocList?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // A cancelled call means onDestroyView ran, so no toast is shown.
                if (call.isCanceled) return
                Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The dialog is not cancelable, so the txt_go_back view is the only way to close it. It fills
     * the window over a transparent background, hides txt1 and shows the message in txt.
     */
    fun openToastMessagePopup(message: String) {
        val myFilterPopup = Dialog(requireContext())
        myFilterPopup.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myFilterPopup.setCancelable(false)
        myFilterPopup.setContentView(R.layout.dialogdate)
        myFilterPopup.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myFilterPopup.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        (myFilterPopup.findViewById(R.id.txt1) as AppCompatTextView).visibility = View.GONE
        (myFilterPopup.findViewById(R.id.txt) as AppCompatTextView).text = message
        val txttitleheader = myFilterPopup.findViewById(R.id.txt_go_back) as AppCompatTextView
        txttitleheader.setOnClickListener { myFilterPopup.dismiss() }
        myFilterPopup.show()
    }

    /**
     * position is the row index the adapter reported with the click. It is passed unchanged to
     * removeItem once the server confirms the delete.
     */
    private fun callApiToDeleteDocument(docId: Int, position: Int) {
        // docId ends up nested as request.requestData.documentId.
        val requestData = DocumentDeleteRequest.Request.RequestData(docId)
        val request = DocumentDeleteRequest.Request(requestData)
        val dataObj = DocumentDeleteRequest(request)

        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.RequestDeleteDocument(token, secretkey, deviceId!!,dataObj
            )
        call!!.enqueue(object : Callback<ResponseSuccess> {
            override fun onResponse(
                call: Call<ResponseSuccess>,
                response: Response<ResponseSuccess>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                        // Only a body statusCode of "200" removes the row. Any other status hides
                        // the progress dialog and leaves the list as it is.
                        if ( response.body()!!.statusCode == "200") {
                        adapterGetDocs!!.removeItem(position)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(requireActivity(),mPref!!, getString(R.string.invalid_session_expired_people_login_again)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<ResponseSuccess>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * AdapterGetDocs calls this for a row. The delete request goes out straight away, since this
     * fragment has no confirmation step.
     */
    override fun onClick(docId: Int, position: Int) {
        callApiToDeleteDocument(docId,position)
    }
}
