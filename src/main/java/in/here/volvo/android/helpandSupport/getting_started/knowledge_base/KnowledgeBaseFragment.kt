/*
 * Shows knowledge-base entries in one list, filled from one of two sources: the category picked in
 * the spinner, or a text search started from the search icon or the keyboard's search action.
 * onViewCreated reads the token and decrypted device id, builds the secure client, wires the
 * controls and loads the categories. Each later request replaces the RecyclerView's adapter and
 * sets the no-data label. Every callback closes the progress dialog first and drops the answer if
 * the fragment is no longer added.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Getting started, knowledge base: questions and answers of the chosen category, or of a text
 * search across the base.
 */
class KnowledgeBaseFragment : Fragment() {

    private var token = ""
    private var deviceId = ""
    /**
     * Sent unchanged as the key argument of all three requests.
     */
    private val secretkey = "YOUR_SECRET_KEY"
    private var apiInterface: ApiInterface? = null
    /**
     * Kept in the spinner's order: position i of the adapter is categories[i], and the selection
     * listener relies on this.
     */
    private var categories: List<KnowlwdgeBase_Category_Response.ResponseObject.KnowledgeCategoryDetail> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_knowledge_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mPref = SharedPreferenceUtils(requireContext())
        token = mPref.getString(MyConstants.TOKEN, "")
        // The stored device id is encrypted; it is decrypted once here and then used by all
        // requests.
        deviceId = CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
        apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        view.findViewById<RecyclerView>(R.id.rvKnowledgeBase).layoutManager = LinearLayoutManager(requireContext())

        val etSearch = view.findViewById<EditText>(R.id.etKnowledgeSearch)
        // Both triggers trim the text, and search ignores an empty result.
        view.findViewById<ImageView>(R.id.ivKnowledgeSearch).setOnClickListener { search(etSearch.text.toString().trim()) }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(etSearch.text.toString().trim())
            // Returning false leaves the action unconsumed, so the keyboard still handles it in
            // its default way.
            false
        }
        view.findViewById<Spinner>(R.id.spnrKnowledgeCategory).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // The bounds check stops a selection from reading past the end of categories. When
                // loadCategories sets a non-empty adapter, the spinner selects position 0, so the
                // first category's entries load without a tap.
                if (position < categories.size) loadCategory(categories[position].categoryId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        loadCategories()
    }

    private fun loadCategories() {
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        apiInterface?.getKnowledgeCategoryList(token, secretkey, deviceId)?.enqueue(object : Callback<KnowlwdgeBase_Category_Response> {
            override fun onResponse(call: Call<KnowlwdgeBase_Category_Response>, response: Response<KnowlwdgeBase_Category_Response>) {
                ProgressDialogUtils.getInstance().hideProgress()
                // The progress dialog is closed before this check, so it never outlives a detached
                // fragment.
                if (!isAdded) return
                // A missing body or list becomes an empty list: the spinner is emptied and the
                // no-data label shows.
                categories = response.body()?.responseObject?.knowledgeCategoryDetail ?: ArrayList()
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, categories.map { it.categoryName })
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                requireView().findViewById<Spinner>(R.id.spnrKnowledgeCategory).adapter = adapter
                showEmpty(categories.isEmpty())
            }

            override fun onFailure(call: Call<KnowlwdgeBase_Category_Response>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Only a failed category request shows the no-data label. A failed category load
                // or search leaves the current list as it is.
                if (isAdded) showEmpty(true)
            }
        })
    }

    private fun loadCategory(categoryId: String) {
        val request = KnowlwdgeBaseByCategoryRequest(
            KnowlwdgeBaseByCategoryRequest.Request(KnowlwdgeBaseByCategoryRequest.Request.RequestData(categoryId))
        )
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        apiInterface?.getKnowledgeByCategory(token, secretkey, deviceId, request)?.enqueue(object : Callback<KnowledgeBaseByCategoryResponse> {
            override fun onResponse(call: Call<KnowledgeBaseByCategoryResponse>, response: Response<KnowledgeBaseByCategoryResponse>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (!isAdded) return
                val items = response.body()?.responseObject?.knowledgeBaseDetail ?: ArrayList()
                // Each entry becomes a question-and-resolution row for KnowledgeBaseChildAdapter.
                val list = ArrayList(items.map { KnowLedgeBaseCategory.KnowLedgeBaseSubCategory(it.question, it.resolution) })
                requireView().findViewById<RecyclerView>(R.id.rvKnowledgeBase).adapter =
                    KnowledgeBaseChildAdapter(requireContext(), list)
                showEmpty(list.isEmpty())
            }

            override fun onFailure(call: Call<KnowledgeBaseByCategoryResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    private fun search(text: String) {
        // Empty text sends nothing, so the current list stays.
        if (text.isEmpty()) return
        val request = KnowledgeBaseSearchRequest(
            KnowledgeBaseSearchRequest.SearchRequest(KnowledgeBaseSearchRequest.SearchRequest.SearchRequestData(text))
        )
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        apiInterface?.getKnowledgeBaseSearch(token, secretkey, deviceId, request)?.enqueue(object : Callback<KnowledgeBaseSearchResponse> {
            override fun onResponse(call: Call<KnowledgeBaseSearchResponse>, response: Response<KnowledgeBaseSearchResponse>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (!isAdded) return
                val list = response.body()?.responseObject?.knowledgeBaseEntities ?: ArrayList()
                // Search hits go to SearchFaqAdapter and replace any category list on screen.
                requireView().findViewById<RecyclerView>(R.id.rvKnowledgeBase).adapter = SearchFaqAdapter(requireContext(), list)
                showEmpty(list.isEmpty())
            }

            override fun onFailure(call: Call<KnowledgeBaseSearchResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    private fun showEmpty(empty: Boolean) {
        // requireView throws once the view is gone; every caller reaches this only after an
        // isAdded check.
        requireView().findViewById<TextView>(R.id.tvKnowledgeNoData).visibility = if (empty) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): KnowledgeBaseFragment {
            val fragment = KnowledgeBaseFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
