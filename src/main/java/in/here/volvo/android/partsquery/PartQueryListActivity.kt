/*
 * Shows the customer's part queries in two tabs, pending and resolved. onCreate creates the two
 * lists, then iniT decrypts the stored ids, shows a progress dialog and fetches all queries once.
 * The Retrofit callback sorts each query by requestStatus into the lists and attaches adapters.
 * The tab listeners only swap which RecyclerView is visible, re-wrap the same lists and set the
 * no-queries label, so they show entries only after the response has filled them. The add button
 * opens the vehicle list screen.
 */
package `in`.here.volvo.android.partsquery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterPartQueryPending
import `in`.here.volvo.android.adapter.AdapterPartQueryResolved
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseGetallqueries
import `in`.here.volvo.android.model.ResponseGetallqueries.ResponseObject.PartQuery
import `in`.here.volvo.android.modelServer.PojoGetallQueries
import `in`.here.volvo.android.modelServer.PojoGetallQueries.Request
import `in`.here.volvo.android.modelServer.PojoGetallQueries.Request.RequestData
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartQueryListActivity : BaseLocaleActivity() {
    /**
     * Created empty in onCreate before iniT, so the callback and both tab listeners can use !! on
     * them; only the response callback adds entries, and nothing clears them.
     */
    var listPendingQuries: ArrayList<PartQuery>? = null
    var listResolvedQuries: ArrayList<PartQuery>? = null
    /**
     * Both ids are set by iniT after decryption: customerId goes into the request body, and
     * deviceId is passed as a separate argument to GetAllQuery.
     */
    var customerId: String = ""
    var mPref: SharedPreferenceUtils? = null
    var deviceId: String = ""

    var querylistPojo: Call<ResponseGetallqueries>? = null
    /**
     * The lists must exist before iniT runs, since iniT enqueues the request whose callback adds
     * into them; Retrofit delivers that callback later, after initControl has set the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_part_query_list)
        homestatus()
        listPendingQuries = ArrayList()
        listResolvedQuries = ArrayList()
        iniT()
        initControl()
    }

    private fun initControl() {
        // Each tap builds a fresh adapter over the same list, shows only this tab's list (or the
        // no-queries label when it is empty) and swaps the tab backgrounds and text colours.
        findViewById<LinearLayout>(R.id.llPending).setOnClickListener {
            findViewById<RecyclerView>(R.id.rvPendingList).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvPendingList).adapter = (AdapterPartQueryPending(this, listPendingQuries))
            findViewById<RecyclerView>(R.id.rvResolvedList).visibility = View.GONE
            // Until the response arrives the list is empty, so tapping a tab then shows the
            // no-queries label.
            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility =
                if (listPendingQuries!!.isEmpty()) View.VISIBLE else View.GONE


            findViewById<LinearLayout>(R.id.llPending).setBackgroundResource(R.drawable.bluebackleft)
            findViewById<LinearLayout>(R.id.llResolved).setBackgroundResource(R.drawable.rightback)
            findViewById<AppCompatTextView>(R.id.tvPending).setTextColor(resources.getColor(R.color.white_color))
            findViewById<AppCompatTextView>(R.id.tvResolved).setTextColor(resources.getColor(R.color.colorLightGrey))

        }

        // Mirror of the pending tab: shows only rvResolvedList, gives it a fresh adapter and tests
        // listResolvedQuries for the label.
        findViewById<LinearLayout>(R.id.llResolved).setOnClickListener {
            findViewById<RecyclerView>(R.id.rvPendingList).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvResolvedList).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvResolvedList).adapter = (AdapterPartQueryResolved(this, listResolvedQuries))
            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility =
                if (listResolvedQuries!!.isEmpty()) View.VISIBLE else View.GONE

            findViewById<LinearLayout>(R.id.llPending).setBackgroundResource(R.drawable.leftback)
            findViewById<LinearLayout>(R.id.llResolved).setBackgroundResource(R.drawable.bluebackright)
            findViewById<AppCompatTextView>(R.id.tvResolved).setTextColor(resources.getColor(R.color.white_color))
            findViewById<AppCompatTextView>(R.id.tvPending).setTextColor(resources.getColor(R.color.colorLightGrey))

        }

        // Opens the vehicle list; on return this screen does not refetch, since GetAllQueries runs
        // only from iniT in onCreate.
        findViewById<AppCompatTextView>(R.id.tvAddnewQuery).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    VehicleListActivity::class.java
                )
            )

        }
    }

    /**
     * Loads and decrypts the stored customer and device ids, then shows the progress dialog and
     * starts the single fetch; the ids must be set first because GetAllQueries reads them.
     */
    private fun iniT() {
        mPref = SharedPreferenceUtils(this)
        customerId = (OurServicesActivity.CryptoAES
            .decrypt(mPref!!.getString("custId", "")))
        deviceId = (OurServicesActivity.CryptoAES
            .decrypt(mPref!!.getString("deviceid", "")))
        // Every branch of the callback, including onFailure, hides this dialog.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        GetAllQueries()

    }


    /**
     * Nests customerId as RequestData inside Request inside PojoGetallQueries and sends it with
     * deviceId through the parts-query client; the asynchronous callback splits the result into
     * the two lists.
     */
    private fun GetAllQueries() {

        val requestDatauser = RequestData(customerId)
        val pojo = Request(requestDatauser)
        val model = PojoGetallQueries(pojo)
        val service = ApiClient.getApiClientPartsQuery()!!.create(ApiInterface::class.java)
        querylistPojo =
            service.GetAllQuery(deviceId, model)
        querylistPojo!!.enqueue(object : Callback<ResponseGetallqueries> {
            override fun onResponse(
                call: Call<ResponseGetallqueries>,
                response: Response<ResponseGetallqueries>
            ) {
                // Only a successful HTTP status reaches the body checks; the dialog is hidden
                // first, so every outcome below clears it.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // statusCode is a string, so the check is against "200"; any other value shows
                    // the server's message in a toast and leaves both lists empty.
                    if (response.body()!!.statusCode == "200") {
                        val queriesList = response.body()!!.responseObject.partQuery
                        // requestStatus true means the query is resolved
                        for (i in 0 until queriesList.size) {
                            // Example: three queries with requestStatus true, false, true give two
                            // resolved entries and one pending entry, each in server order.
                            if (queriesList[i].requestStatus) {
                                listResolvedQuries!!.add(queriesList[i])
                            } else {
                                listPendingQuries!!.add(queriesList[i])
                            }
                        }

                        // Both checks write tvNoqueries; afterwards the list of the visible tab
                        // sets the final visibility.
                        if (listResolvedQuries!!.size == 0) {
                            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility = View.GONE
                            // The resolved adapter is attached only when the list has entries; an
                            // empty list leaves the RecyclerView without this adapter.
                            findViewById<RecyclerView>(R.id.rvResolvedList).adapter =
                                AdapterPartQueryResolved(this@PartQueryListActivity, listResolvedQuries)
                        }
                        if (listPendingQuries!!.size == 0) {
                            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rvPendingList).adapter =
                                AdapterPartQueryPending(this@PartQueryListActivity, listPendingQuries)
                        }
                        // Example: with 2 resolved and 0 pending, the pending check leaves the
                        // label visible; if the resolved list is the one showing, this resets it
                        // to GONE, otherwise the pending result stands.
                        if (findViewById<RecyclerView>(R.id.rvResolvedList).visibility == View.VISIBLE) {
                            findViewById<AppCompatTextView>(R.id.tvNoqueries).visibility =
                                if (listResolvedQuries!!.isEmpty()) View.VISIBLE else View.GONE
                        }
                    } else {
                        Toast.makeText(
                            this@PartQueryListActivity,
                            response.body()!!.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Error responses leave both lists empty, so either tab later shows the
                    // no-queries label; the toast text is the raw error body, or null when there
                    // is none.
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(
                        this@PartQueryListActivity,
                        response.errorBody()?.string(),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }

            // Transport or processing failures end here: the dialog is hidden and the exception
            // message shown, with no retry, so the lists stay empty for this screen.
            override fun onFailure(call: Call<ResponseGetallqueries>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this@PartQueryListActivity,
                    t.message,
                    Toast.LENGTH_SHORT
                )
                    .show()

            }
        })

    }
}
