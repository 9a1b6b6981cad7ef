/*
 * Shows a browsable and searchable catalogue of server-hosted documents (videos, images and PDFs)
 * in three tiers: categories, subcategories and document cards. On start, getCategory loads the
 * categories, sorts them into a fixed order and selects one, either the category named by the
 * launch extra or the first one. It then calls getSubCategory, which puts an "All" entry in front
 * of the subcategories and calls getChild, which loads every document of the selected category in
 * the chosen language. datachildlistfilter keeps that full set, and subcategory taps refilter
 * datachildlist, the list the card adapter shows, in place. Typing in the search box swaps the
 * browse layout for a results list, and a tapped card opens a video dialog, an image dialog or a
 * PDF viewer depending on its type string.
 */
package `in`.here.volvo.android.knowledgecenter

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.example.KnowledgeCenterChildData
import com.example.example.KnowledgeCenterChildModel
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel.KnowledgeCenterCategoryData
import `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel.KnowledgeCenterCategoryModel
import `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel.KnowledgeCenterSearchdocData
import `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel.KnowledgeCenterSearchdocModel
import `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel.KnowledgeCenterSubCatModel
import `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel.KnowledgeCenterSubcatData
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.ArrayList

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the callback interfaces of all four adapters, so taps on a category, a subcategory, a
 * document card or a search result are all handled by the methods below.
 */
class KnowledgeCenterActivity : VECVBaseLocaleActivity(), KnowledgeCenterChildAdapter.KnowledgeCenterCardInterface,
        KnowledgeCenterSubCatAdapter.KnowledgeCenterSubCatInterface,
        KnowledgeCenterCategoryAdapter.KnowledgeCenterCategoryInterface,KnowledgeCenterSearchDocAdapter.KnowledgeCenterSearchdocInterface {
    lateinit var mPref: SharedPreferenceUtils
    lateinit var adapterchild: KnowledgeCenterChildAdapter
    lateinit var adaptersubcat: KnowledgeCenterSubCatAdapter
    lateinit var adaptercat: KnowledgeCenterCategoryAdapter
    /**
     * Holds the id, as a string, of the category selected when getCategory first succeeds.
     * onclickCategory does not update it.
     */
    lateinit var selectedCategory: String

    val TAG="KnowledgeCenterActivity"
    lateinit var recyclerview_cat: RecyclerView
    lateinit var recyclerview_card: RecyclerView
    lateinit var txt_childcount:TextView
    lateinit var txt_childcount_search:TextView
    var datacatlist=ArrayList<KnowledgeCenterCategoryData>()
    var datasubcatlist=ArrayList<KnowledgeCenterSubcatData>()
    /**
     * The list instance handed to KnowledgeCenterChildAdapter. Filtering clears and refills this
     * same instance, so the adapter shows the result after notifyDataSetChanged. getChild points
     * the field at a new list before it builds a new adapter.
     */
    var datachildlist=ArrayList<KnowledgeCenterChildData>()
    /**
     * Holds every document from the last successful getChild. It is the source each subcategory
     * filter copies from, and it is never filtered itself.
     */
    var datachildlistfilter=ArrayList<KnowledgeCenterChildData>()
    /**
     * Replaced by the response list on each successful search. It is emptied when the text is
     * cleared or the server answers with a status other than 200.
     */
    var datasearchlist=ArrayList<KnowledgeCenterSearchdocData>()
    lateinit var et_search:EditText
    lateinit var llhome: LinearLayout
    lateinit var ll_search: LinearLayout
    lateinit var ll_cat_subcat_child: LinearLayout
    lateinit var ll_show_search_count: LinearLayout
    lateinit var sp_language: Spinner
    lateinit var tvcomming_soon: TextView
    lateinit var progressbar_search: ProgressBar
    lateinit var language_text: TextView
    /**
     * The lowercase language name sent as "language" in child and search requests. initId may
     * replace the default from the stored key, and each pick in the language popup replaces it.
     */
    var sp_selected_lang = "english"
    /**
     * parentcatname and parentcatid describe the category currently selected. getSubCategory reads
     * parentcatname when its reply arrives, and a language change reuses parentcatid to reload.
     */
    var parentcatname = ""
    var parentcatid = ""
    var langkey=""
    lateinit var ll_subcat_and_child: LinearLayout
    /**
     * The most recent search call, kept so the next keystroke can cancel it before starting a new
     * one.
     */
    var searchRetrofitcall: Call<KnowledgeCenterSearchdocModel>? = null
    /**
     * The index of the SUB_HEADER_VALUE extra in datasubcatlist, counted after "All" is inserted
     * at 0, or -1 when no entry has that name. getSubCategory sets it and getChild reads it.
     */
    var subHeaderPosition: Int =0

    private var mPlayer: SimpleExoPlayer? = null
    /**
     * Assigned again each time a video dialog opens, so the release calls always act on the player
     * of the latest dialog.
     */
    private lateinit var playerView: YouTubePlayerView
    /**
     * mPref is set before initId because initId reads the stored language key from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge_center)
        val headerView = findViewById<AppCompatTextView>(R.id.tvHeader)

        headerView.text = resources.getString(R.string.knowledge_centre)
        // Runs before initId, because initId starts getCategory, which builds its service from
        // ApiClient.apiClientKnowledgeCenter with a non-null assertion.
        ApiClient.initialize(this@KnowledgeCenterActivity)
        mPref = SharedPreferenceUtils(this@KnowledgeCenterActivity)
        initId()
    }

    /**
     * Binds the views, sets the starting language, starts the category load and installs the
     * search listeners. getCategory is started before the text watcher is attached, so the browse
     * view starts loading at once.
     */
    private fun initId(){
        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1101010", "Knowledge Center - Vehicle","Vehicle")
        val bottomView = findViewById<View>(R.id.bottomView)
        setupBottomNavigationControls(bottomView, this@KnowledgeCenterActivity, intent)
        setBottomView()
        langkey=mPref.getString(MyConstants.langkey,"")
        recyclerview_card=findViewById(R.id.recyclerview_cards)
        recyclerview_cat=findViewById(R.id.recyclerview_cat)
        txt_childcount=findViewById(R.id.txt_childcount)
        et_search=findViewById(R.id.et_search)
        ll_cat_subcat_child=findViewById(R.id.ll_cat_subcat_child)
        ll_search=findViewById(R.id.ll_search)
        txt_childcount_search=findViewById(R.id.txt_childcount_search)
        sp_language=findViewById(R.id.sp_language)
        ll_show_search_count=findViewById(R.id.ll_show_search_count)
        language_text=findViewById(R.id.language_text)
        progressbar_search=findViewById(R.id.progressbar_search)
        tvcomming_soon=findViewById(R.id.tv_comingsoon)
        ll_subcat_and_child=findViewById(R.id.ll_subcat_and_child)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        tvcomming_soon.visibility=View.GONE
        ll_subcat_and_child.visibility=View.VISIBLE
        // Tapping the l2 layout opens the language popup just below it.
        var llhome=findViewById<LinearLayout>(R.id.l2)
        llhome.setOnClickListener {
            showPopupWindow(llhome)
        }
        // A stored key is accepted only when its uppercase form is in this list. For example,
        // "tamil" becomes "TAMIL", which matches, so the label and the request language both
        // become "tamil". An empty or unlisted key falls back to "english". The spellings match
        // the values the popup sends, such as "telegu" and "malyalam".
        val listOfLanguage : ArrayList<String> =  ArrayList<String>()
        listOfLanguage.add("ENGLISH")
        listOfLanguage.add("HINDI")
        listOfLanguage.add("TAMIL")
        listOfLanguage.add("TELEGU")
        listOfLanguage.add("KANNADA")
        listOfLanguage.add("MALYALAM")
        listOfLanguage.add("BENGALI")
        listOfLanguage.add("MARATHI")
        Log.e(TAG, "initId: langkey $langkey" )
        try {
            // The accepted key is used as stored, without lowercasing, so "Tamil" passes the check
            // and is sent as "Tamil".
            if (langkey != null&& listOfLanguage.contains(langkey.uppercase() )) {
              language_text.text=langkey
                sp_selected_lang=langkey
            }else{
                language_text.text="english"
                sp_selected_lang="english"
            }
        } catch (e: Exception) {}
        getCategory()

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit. Empty text restores the browse view, and any other text sends a
            // new search with the whole current text. Typing "oil" sends searches for "o", "oi"
            // and "oil" in turn, and each new one cancels the call before it.
            override fun onTextChanged(cha: CharSequence?, start: Int, before: Int, count: Int) {

                Log.e(TAG, "onTextChanged: cha "+ cha?.length )
                // Empty box: hide the search panel and spinner, show the browse layout again and
                // empty the results. The isInitialized check covers the case where no search has
                // ever succeeded and adaptersearch is still unset.
                if (cha?.length == 0) {
                    ll_search.visibility=View.GONE
                    ll_cat_subcat_child.visibility=View.VISIBLE
                    progressbar_search.visibility=View.GONE
                    if(datasearchlist!=null){datasearchlist.clear()
                        if (this@KnowledgeCenterActivity::adaptersearch.isInitialized){
                            adaptersearch.notifyDataSetChanged()}
                        ll_show_search_count.visibility=View.INVISIBLE
                        txt_childcount_search.text="0 Result"
                    }

                }else{
                    ll_search.visibility=View.VISIBLE
                    ll_cat_subcat_child.visibility=View.GONE
                    if (cha!!.length > 0) {
                        // The body takes the envelope that every request here uses:
                        // {"request":{"requestData":{...}}}. Here the inner object carries the
                        // searchValue and the language.
                        val jsondatas = JsonObject()
                        jsondatas.addProperty("searchValue", et_search.text.toString())
                        jsondatas.addProperty("language", sp_selected_lang)

                        val jsondatasRequestData = JsonObject()
                        jsondatasRequestData.add("requestData", jsondatas)

                        val jsonobjectRequest = JsonObject()
                        jsonobjectRequest.add("request", jsondatasRequestData)

                        searchByText(jsonobjectRequest)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        // Set action listener for keyboard search button click
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = et_search.text.toString()

                // Returning true marks the keyboard search action as handled. The search requests
                // themselves are sent by the text watcher as the user types.
                true
            } else {
                false
            }
        }
    }

    /**
     * Shows the bottom-bar variant that has a Home item and tints the services icon and label,
     * marking it as the current section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Routes on an exact, case-sensitive type string: "video" opens the player dialog, "image"
     * opens the image dialog and "pdf" starts PDFViewerActivity with the link in the "URL" extra.
     * Any other value, including "Video" or "PDF", shows the "No Data Found" alert.
     */
    override fun onclickCard(typ: String,urlink:String) {
        Log.e("TAG", "$typ onclickCard: $urlink")

        if(typ.equals("video")){
            showDialogPlayVideo(urlink)
        }
        else if(typ.equals("image")){
            showDialogViewImage(urlink)
        }
        else if(typ.equals("pdf")){
            // The PDF link goes to the viewer unchanged, together with an "isshowNotification"
            // extra set to "Yes".
            val intent = Intent(this, PDFViewerActivity::class.java)
            intent.putExtra("URL", urlink)
            intent.putExtra("isshowNotification", "Yes")
            startActivity(intent)
        }
        else{
            showDocNotAvailableAlertDialog()
        }
    }

    /**
     * A plain alert with a single OK button that only dismisses it.
     */
    private fun showDocNotAvailableAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("No Data Found")
        builder.setPositiveButton("OK") { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Marks as selected each subcategory whose categoryId equals the tapped one. It then rebuilds
     * datachildlist from datachildlistfilter: position 0 ("All") copies every document, and any
     * other position keeps the documents whose levelTwoCat equals the subcategory name, ignoring
     * case. For example, if the full set holds 5 documents and 2 of them have levelTwoCat
     * "Engine", tapping "ENGINE" leaves those 2 and the label reads "2 Results".
     */
    override fun onclickSubCat(pos: Int) {
        for(i in 0 until datasubcatlist.size){
            datasubcatlist[i].subcatselectionbool= datasubcatlist[pos].categoryId!!.equals(datasubcatlist[i].categoryId)
            // The notify and the scroll run inside the loop, once per entry. The scroll always
            // targets the tapped position.
            adaptersubcat.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recyclerview_subcat).smoothScrollToPosition(pos);
        }
        try {
            Log.e("$TAG$pos", "{{" + datachildlist.size + "}onclickSubCat: flte size " + datachildlistfilter.size)
            // Index 0 is taken to be "All" because getSubCategory always inserts that entry first.
            if(pos==0) {
                    datachildlist.clear()
                    datachildlist.addAll(datachildlistfilter)
            }else{
                datachildlist.clear()
                Log.e(TAG, "{"+ datachildlistfilter.size+"} onclickSubCat: ddd " +pos )
                    for (i in 0..datachildlistfilter.size - 1) {
                        // A null categoryName or levelTwoCat throws here. The empty catch below
                        // swallows it, leaving the list partly rebuilt and the count text
                        // unchanged.
                        if (datasubcatlist[pos].categoryName!!.lowercase().equals(
                                datachildlistfilter[i].levelTwoCat!!.lowercase()
                            )
                        ) {
                            datachildlist.add(datachildlistfilter[i])
                            Log.e(TAG, datachildlistfilter[i].levelTwoCat + " onclickSubCat: 222 " + datasubcatlist[pos].categoryName)
                        }

                }
            }
            Log.e(TAG, "{"+ datachildlistfilter.size+"} onclickSubCat: sizeee " + datachildlist.size)
            // Only a count of exactly 1 takes the singular form, so an empty filter reads "0
            // Results".
            if (datachildlist.size == 1) {
                txt_childcount.setText(datachildlist.size.toString() + " Result")
            } else {
                txt_childcount.setText(datachildlist.size.toString() + " Results")
            }

            adapterchild.notifyDataSetChanged()


        }catch (e: Exception){

        }
    }

    /**
     * Sends a Matomo event chosen by tap position: positions 0 to 3 each have their own event, and
     * every higher position shares the last one. The positions line up with categories only
     * through the order getCategory sorts them into. The method then marks the tapped category as
     * selected, records it as the parent and reloads its subcategories.
     */
    override fun onclickCategory(pos: Int) {
        when (pos) {
            0 -> {
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1101010", "Knowledge Center - Vehicle","Vehicle")
            }
            1 -> {
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1101020", "Knowledge Center - Maintenance","Maintenance")
            }
            2 -> {
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1101030", "Knowledge Center - Lifetime Support Solutions","Lifetime Support Solutions")
            }
            3 -> {
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1101040", "Knowledge Center - Magazines & Newsletters","Magazines & Newsletters")
            }
            else -> {
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1101050", "Knowledge Center - vehicle manual","vehicle manual")
            }
        }

        for(i in 0 until datacatlist.size){
            Log.e(TAG+i, "onclickCategory: "+datacatlist[i].categoryId )
            // Selection is decided by categoryId equality, so entries that share an id with the
            // tapped one are marked as well. A null id at the tapped position throws.
            datacatlist[i].catbool= datacatlist[pos].categoryId!!.equals(datacatlist[i].categoryId)
            adaptercat.notifyDataSetChanged()
            recyclerview_cat.smoothScrollToPosition(pos);
        }


        KnowledgeCenterShareUtil(this).bindEvent(datacatlist[pos].categoryName!!)
       parentcatid=datacatlist[pos].categoryId!!
        parentcatname= datacatlist[pos].categoryName!!
        val jsondatas = JsonObject()
        jsondatas.addProperty("parentId", datacatlist[pos].categoryId!!)

        val jsondatasRequestData = JsonObject()
        jsondatasRequestData.add("requestData", jsondatas)

      val jsonobjectRequest = JsonObject()
        jsonobjectRequest.add("request", jsondatasRequestData)

        // The subcategory and card area is shown before the request returns, so the old cards stay
        // visible until getChild replaces them.
        tvcomming_soon.visibility=View.GONE
        ll_subcat_and_child.visibility=View.VISIBLE
        getSubCategory(jsonobjectRequest,"")

    }

    /**
     * Routes a search-result tap by type exactly as onclickCard does: "video", "image" and "pdf"
     * are matched case-sensitively, and everything else shows the alert.
     */
    override fun onclickSearchCard(type: String, urlink: String) {
        if(type.equals("video")){
            showDialogPlayVideo(urlink)
        }
        else if(type.equals("image")){
            showDialogViewImage(urlink)
        }
        else if(type.equals("pdf")){
            val intent = Intent(this, PDFViewerActivity::class.java)
            intent.putExtra("URL", urlink)
            intent.putExtra("isshowNotification", "Yes")
            startActivity(intent)
        }
        else{
            Log.e(TAG, "onclickSearchCard: doc not available " )
            showDocNotAvailableAlertDialog()
        }
    }

    //get category list
    private fun getCategory() {
        // Shows a modal progress that every callback path below hides. On status "200" it fills
        // and sorts datacatlist, selects one category, binds the category adapter and calls
        // getSubCategory for the selected category.
        ProgressDialogUtils.getInstance().showProgress(this@KnowledgeCenterActivity, false)
        val apicategory = ApiClient.apiClientKnowledgeCenter!!.create(ApiInterface::class.java)
        val responseType: Call<KnowledgeCenterCategoryModel> = apicategory.getKnowledgeCeterCategory()!!

        responseType.enqueue(object : Callback<KnowledgeCenterCategoryModel> {
            override fun onResponse(call: Call<KnowledgeCenterCategoryModel>, response: Response<KnowledgeCenterCategoryModel>) {
                ProgressDialogUtils.getInstance().hideProgress()

                if (response.isSuccessful) {
                    // A successful HTTP reply with an empty body throws here.
                    val apiResponse = response.body()!!


                    // statusCode is compared as the string "200". Any other value in a successful
                    // HTTP reply only toasts the server's message.
                    if(apiResponse.statusCode.equals("200")) {

                        val json = Gson()

                        recyclerview_cat.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)

                        // addAll appends, so the list holds entries from every successful load.
                        // The only call shown is the one in initId.
                        datacatlist.addAll(apiResponse.responseObject!!.data)
                        // Sorts each category by its position in customOrder. A name missing from
                        // the list gets indexOf -1 and sorts ahead of all listed names. For
                        // example, "Vehicle Manual", "Other" and "Vehicle" get 4, -1 and 0, giving
                        // the order "Other", "Vehicle", "Vehicle Manual".
                        val customOrder = listOf("Vehicle", "Maintenance", "Lifetime Support Solutions", "Magazines and Newsletters", "Vehicle Manual")
                        datacatlist.sortWith(Comparator { o1, o2 ->
                            val index1 = customOrder.indexOf(o1.categoryName)
                            val index2 = customOrder.indexOf(o2.categoryName)
                            index1.compareTo(index2)
                        })

                        // HEADER_VALUE is looked up by name in the sorted datacatlist, and the
                        // position found there is the category selected. A missing extra or a
                        // name the server did not return gives -1.
                        val indexOfMaintenance = datacatlist.indexOfFirst { it.categoryName == intent.getStringExtra("HEADER_VALUE") }
                        // An empty server list selects nothing, binds no category adapter and
                        // loads no subcategories.
                        if(datacatlist.isNotEmpty()){
                            // When the launch extra names a returned category, that category
                            // starts selected and its subcategories load. Otherwise the first
                            // category after sorting is used. Both branches build the same
                            // parentId request.
                            if (indexOfMaintenance>-1 && intent.getStringExtra("HEADER_VALUE").equals(datacatlist[indexOfMaintenance].categoryName, true)) {
                                datacatlist[indexOfMaintenance].catbool = true
                                Log.e(TAG, "onResponse: kust " + json.toJson(datacatlist))

                                adaptercat = KnowledgeCenterCategoryAdapter(datacatlist, this@KnowledgeCenterActivity, applicationContext)
                                recyclerview_cat.adapter = adaptercat
                                selectedCategory = "" + datacatlist[indexOfMaintenance].categoryId

                                KnowledgeCenterShareUtil(this@KnowledgeCenterActivity).bindEvent(datacatlist[indexOfMaintenance].categoryName!!)
                                parentcatid = datacatlist[indexOfMaintenance].categoryId!!
                                parentcatname = datacatlist[indexOfMaintenance].categoryName!!
                                val jsondatas = JsonObject()
                                jsondatas.addProperty("parentId", datacatlist[indexOfMaintenance].categoryId!!)

                                val jsondatasRequestData = JsonObject()
                                jsondatasRequestData.add("requestData", jsondatas)

                                val jsonobjectRequest = JsonObject()
                                jsonobjectRequest.add("request", jsondatasRequestData)


                                getSubCategory(jsonobjectRequest, "Fuel")

                            } else {
                                // The fallback selection: the first category after the custom
                                // sort.
                                datacatlist[0].catbool = true
                                Log.e(TAG, "onResponse: kust " + json.toJson(datacatlist))

                                adaptercat = KnowledgeCenterCategoryAdapter(datacatlist, this@KnowledgeCenterActivity, applicationContext)
                                recyclerview_cat.adapter = adaptercat
                                selectedCategory = "" + datacatlist[0].categoryId

                                KnowledgeCenterShareUtil(this@KnowledgeCenterActivity).bindEvent(datacatlist[0].categoryName!!)
                                parentcatid = datacatlist[0].categoryId!!
                                parentcatname = datacatlist[0].categoryName!!
                                val jsondatas = JsonObject()
                                jsondatas.addProperty("parentId", datacatlist[0].categoryId!!)

                                val jsondatasRequestData = JsonObject()
                                jsondatasRequestData.add("requestData", jsondatas)

                                val jsonobjectRequest = JsonObject()
                                jsonobjectRequest.add("request", jsondatasRequestData)


                                getSubCategory(jsonobjectRequest, "")
                            }

                            }

                        }
                    else {
                        Toast.makeText(applicationContext, "${apiResponse.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {

                    try {
                        // For a non-2xx reply, parses the error body as JSON and toasts its
                        // "message". A missing body, invalid JSON or an absent field is swallowed
                        // without any message.
                        val errorObject = Gson().fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                        Toast.makeText(applicationContext, "" + errorObject["message"].asString, Toast.LENGTH_SHORT).show()
                    } catch (_: Exception) {

                    }
                }
            }

            // A network error or a cancelled call hides the progress and toasts the throwable's
            // message.
            override fun onFailure(call: Call<KnowledgeCenterCategoryModel>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(applicationContext, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


//get sub category list
    fun getSubCategory(jsonObject: JsonObject,fuel:String){
        // Loads the subcategories for the parentId in jsonObject, inserts "All" in front and
        // applies any SUB_HEADER_VALUE preselection. It then requests the parent's documents using
        // parentcatname, which is read when the reply arrives, so callers must set that field
        // before calling.
        ProgressDialogUtils.getInstance().showProgress(this@KnowledgeCenterActivity, false)
        val apisubcategory = ApiClient.apiClientKnowledgeCenter!!.create(ApiInterface::class.java)
        val responseType: Call<KnowledgeCenterSubCatModel> = apisubcategory.getKnowledgeCeterSubCategory(jsonObject)!!

        responseType.enqueue(object : Callback<KnowledgeCenterSubCatModel> {
            override fun onResponse(call: Call<KnowledgeCenterSubCatModel>, response: Response<KnowledgeCenterSubCatModel>) {
                ProgressDialogUtils.getInstance().hideProgress()

                if (response.isSuccessful) {
                    val apiResponse = response.body()!!


                    if(apiResponse.statusCode.equals("200")) {

                        val json = Gson()
                        Log.e(TAG, "onResponse: rrr subcat "+ json.toJson(apiResponse) )


                        findViewById<RecyclerView>(R.id.recyclerview_subcat).layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
                        // The field is pointed at the response's list rather than filled from it.
                        // The adapter created below wraps this new list, while any earlier adapter
                        // keeps the old one.
                        datasubcatlist=apiResponse.responseObject!!.childData!!.childCategory
                        // "All" always sits at index 0. onclickSubCat and getChild's count loop
                        // both treat index 0 as the whole document set.
                        datasubcatlist.add(0,KnowledgeCenterSubcatData(0,"All","all",0,true))

                        // The lookup runs after "All" is inserted, so the index is valid for this
                        // list. No matching name gives -1.
                        subHeaderPosition = datasubcatlist.indexOfFirst{it.categoryName == intent.getStringExtra("SUB_HEADER_VALUE")}

                        Log.e(TAG, "onResponse: kust "+ json.toJson(datasubcatlist) )
                            // A new adapter is created for every subcategory load, replacing the
                            // one bound before.
                            adaptersubcat= KnowledgeCenterSubCatAdapter(datasubcatlist,applicationContext,this@KnowledgeCenterActivity)
                            findViewById<RecyclerView>(R.id.recyclerview_subcat).adapter=adaptersubcat



                        // Only a launch with HEADER_VALUE "Maintenance" (ignoring case) and a found
                        // SUB_HEADER_VALUE preselects a subcategory. Every other launch keeps "All"
                        // selected.
                        if (intent.getStringExtra("HEADER_VALUE").equals("Maintenance", true) && subHeaderPosition >= 0) {
                            // Same selection rule as onclickSubCat, applied to the preselected
                            // index. The notify and the scroll run once per entry.
                            for (i in 0 until datasubcatlist.size) {
                                datasubcatlist[i].subcatselectionbool = datasubcatlist[subHeaderPosition].categoryId!!.equals(datasubcatlist[i].categoryId)
                                adaptersubcat.notifyDataSetChanged()
                                findViewById<RecyclerView>(R.id.recyclerview_subcat).smoothScrollToPosition(subHeaderPosition);
                            }
                        }

                        // Requests every document of the parent category in the current language,
                        // with an empty childName. Subcategory filtering is then done locally from
                        // datachildlistfilter.
                        val jsondatas = JsonObject()
                        jsondatas.addProperty("parentName", parentcatname)
                        jsondatas.addProperty("childName", "")
                        jsondatas.addProperty("language", sp_selected_lang)

                        val jsondatasRequestData = JsonObject()
                        jsondatasRequestData.add("requestData", jsondatas)

                        val jsonobjectRequest = JsonObject()
                        jsonobjectRequest.add("request", jsondatasRequestData)

                        getChild(jsonobjectRequest)



                    }

                    else {

                        // A non-200 status empties the subcategory strip but leaves the cards from
                        // the previous load on screen.
                        datasubcatlist.clear()
                        if (this@KnowledgeCenterActivity::adaptersubcat.isInitialized) {
                            adaptersubcat.notifyDataSetChanged()
                        }

                        Toast.makeText(applicationContext, "${apiResponse.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {

                    try {
                        val errorObject = Gson().fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                        Toast.makeText(applicationContext, "" + errorObject["message"].asString, Toast.LENGTH_SHORT).show()
                    } catch (_: Exception) {

                    }
                }
            }

            override fun onFailure(call: Call<KnowledgeCenterSubCatModel>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(applicationContext, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

//get child of category
    fun getChild(jsonObject: JsonObject){
        // Loads every document for the parent and language in jsonObject, keeps a full copy in
        // datachildlistfilter, writes a document count into each subcategory and binds a new card
        // adapter. It must run after getSubCategory has succeeded, because it reads datasubcatlist
        // and calls the lateinit adaptersubcat.
        Log.e(TAG, "getChild: 11111 " )
        ProgressDialogUtils.getInstance().showProgress(this@KnowledgeCenterActivity, false)


        val apisubcategory = ApiClient.apiClientKnowledgeCenter!!.create(ApiInterface::class.java)
        val responseType: Call<KnowledgeCenterChildModel> = apisubcategory.getKnowledgeCeterChild(jsonObject)!!

        responseType.enqueue(object : Callback<KnowledgeCenterChildModel> {
            override fun onResponse(call: Call<KnowledgeCenterChildModel>, response: Response<KnowledgeCenterChildModel>) {
                ProgressDialogUtils.getInstance().hideProgress()

                if (response.isSuccessful) {
                    val apiResponse = response.body()!!
                    val json = Gson()

                    if(apiResponse.statusCode!!.equals("200")) {
                        Log.e(TAG, "onResponse: rrr child "+ json.toJson(apiResponse) )


                        // Clearing datachildlist empties the list the previous card adapter still
                        // holds. The field is then pointed at the new response list.
                        datachildlist.clear()
                        datachildlistfilter.clear()
                        recyclerview_card.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

                        datachildlist=apiResponse.responseObject!!.data
                        // datachildlistfilter keeps its own instance and copies only the element
                        // references, so filtering datachildlist in place never shrinks it.
                        datachildlistfilter.addAll(datachildlist)
                        Log.e(TAG, "{"+ datachildlistfilter.size.toString()+ "} onResponse: kust " )

                        // Index 0 ("All") gets the total. Every other entry counts the documents
                        // whose levelTwoCat equals its name exactly, with case, while
                        // onclickSubCat's filter ignores case. For example, documents "Engine",
                        // "Engine" and "Brakes" with subcategories All, Engine, Brakes and Tyres
                        // give counts 3, 2, 1 and 0.
                        for(i in 0 until datasubcatlist.size){
                            var sz:Int=0
                            if(i!=0) {
                                    for (p in 0 until datachildlist.size) {
                                        if (datasubcatlist[i].categoryName.equals(
                                                datachildlist[p].levelTwoCat
                                            )
                                        ) {
                                            sz = sz + 1
                                        }
                                    }
                                }

                            if(i==0){
                                datasubcatlist[i].count=datachildlist.size
                            }else{
                                datasubcatlist[i].count=sz
                            }

                            // Notifies once per subcategory inside the loop, after each count is
                            // written.
                            adaptersubcat.notifyDataSetChanged()
                        }



                        // The adapter wraps datachildlist itself, so the in-place filtering below
                        // and in onclickSubCat appears after notifyDataSetChanged.
                        adapterchild = KnowledgeCenterChildAdapter(datachildlist,applicationContext,this@KnowledgeCenterActivity)
                        recyclerview_card.adapter = adapterchild


                        // Same launch condition as in getSubCategory. The preselected
                        // subcategory's documents replace the full list, matched by name ignoring
                        // case, and the label shows their count.
                        if (intent.getStringExtra("HEADER_VALUE").equals("Maintenance", true) && subHeaderPosition >= 0) {

                            try {

                                datachildlist.clear()

                                for (i in 0..datachildlistfilter.size - 1) {
                                    if (datasubcatlist[subHeaderPosition].categoryName!!.lowercase().equals(
                                            datachildlistfilter[i].levelTwoCat!!.lowercase()
                                        )
                                    ) {
                                        datachildlist.add(datachildlistfilter[i])
                                    }
                                }
                                if (datachildlist.size == 1) {
                                    txt_childcount.setText(datachildlist.size.toString() + " Result")
                                } else {
                                    txt_childcount.setText(datachildlist.size.toString() + " Results")
                                }
                                adapterchild.notifyDataSetChanged()
                            }catch (_:Exception){}
                        }else {
                            if (datachildlist.size == 1) {
                                txt_childcount.setText(datachildlist.size.toString() + " Result")
                            } else {
                                txt_childcount.setText(datachildlist.size.toString() + " Results")
                            }
                        }


                    }
                    else {
                        // A non-200 status toasts the message, shows "0 Result" and empties both
                        // the shown list and the full copy.
                        Toast.makeText(applicationContext, "${apiResponse.message}", Toast.LENGTH_SHORT).show()

                        txt_childcount.setText("0 Result")
                        datachildlist.clear()
                        datachildlistfilter.clear()
                        if (this@KnowledgeCenterActivity::adapterchild.isInitialized) {
                            adapterchild.notifyDataSetChanged()
                        }

                    }
                } else {

                    try {
                        val errorObject = Gson().fromJson(response.errorBody()!!.string(), JsonObject::class.java)
                        Toast.makeText(applicationContext, "" + errorObject["message"].asString, Toast.LENGTH_SHORT).show()
                    } catch (_: Exception) {

                    }
                }
            }

            override fun onFailure(call: Call<KnowledgeCenterChildModel>, t: Throwable) {

                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(applicationContext, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Created on the first successful search and then again on each later successful search. The
     * watcher and the error branch check isInitialized before they use it.
     */
    lateinit var adaptersearch: KnowledgeCenterSearchDocAdapter
    /**
     * Cancels the previous search call, shows the inline spinner and enqueues the new search. The
     * new call is stored so the next keystroke can cancel it.
     */
    fun searchByText(searchjson: JsonObject){
        Log.e(TAG, "getChild: 11111 " )

        // Cancel the previous search still in flight
        if (searchRetrofitcall != null) {
            // Cancelling sends the old call to onFailure, which only hides the spinner, so a
            // superseded reply never replaces the current list.
            searchRetrofitcall?.cancel()

        }
        progressbar_search.visibility=View.VISIBLE

        val searchApiCategory = ApiClient.apiClientKnowledgeCenter!!.create(ApiInterface::class.java)
        val responseType: Call<KnowledgeCenterSearchdocModel>? = searchApiCategory.getKnowledgeCeterSearch(searchjson)
        searchRetrofitcall = responseType

        // A null call from the service method throws here.
        responseType!!.enqueue(object : Callback<KnowledgeCenterSearchdocModel> {
            override fun onResponse(call: Call<KnowledgeCenterSearchdocModel>, response: Response<KnowledgeCenterSearchdocModel>) {
                // The spinner is hidden for every reply, whether it succeeds or not.
                progressbar_search.visibility=View.GONE


                // A non-2xx HTTP reply has no branch, so the earlier results and count stay on
                // screen.
                if (response.isSuccessful) {
                    val apiResponse = response.body()!!

                    if(apiResponse.statusCode.equals("200")) {
                        Log.e(TAG, "onResponse: search model" )
                        datasearchlist.clear()

                        findViewById<RecyclerView>(R.id.recyclerview_searchview).layoutManager= LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

                        Log.e(TAG, "onResponse: search dataa " )

                        // Each successful search swaps in the response list and builds a new
                        // adapter for it, rather than updating the old adapter.
                        datasearchlist=apiResponse.responseObject!!.data

                        adaptersearch= KnowledgeCenterSearchDocAdapter(datasearchlist,applicationContext,this@KnowledgeCenterActivity)
                        findViewById<RecyclerView>(R.id.recyclerview_searchview).adapter=adaptersearch

                        ll_show_search_count.visibility=View.VISIBLE
                        if (datasearchlist.size == 1) {
                            txt_childcount_search.setText(datasearchlist.size.toString() + " Result")
                        } else {
                            txt_childcount_search.setText(datasearchlist.size.toString() + " Results")
                        }
                    }

                    else {
                        // A non-200 status toasts the server's message, empties any shown results
                        // and sets the label to "0 Result".
                        Toast.makeText(
                            applicationContext,
                            "${apiResponse.message}",
                            Toast.LENGTH_SHORT
                        ).show()

                        if(datasearchlist!=null) {
                            datasearchlist.clear()
                            if (this@KnowledgeCenterActivity::adaptersearch.isInitialized){
                                adaptersearch.notifyDataSetChanged()
                            }
                        }
                        ll_show_search_count.visibility=View.VISIBLE
                        txt_childcount_search.text="0 Result"
                    }
                }
            }

            // Reached both on network errors and when a newer keystroke cancels this call. In
            // every case it only hides the spinner and shows no toast.
            override fun onFailure(call: Call<KnowledgeCenterSearchdocModel>, t: Throwable) {

                if (t.message.equals("Canceled")) {
                }
                progressbar_search.visibility=View.GONE
            }
        })
    }


//    ////////////////show image dialog view////////////////
    private fun showDialogViewImage(imgurl: String) {
        // Shows the image at imgurl in a cancelable, untitled dialog with a transparent background
        // and a share button.
        val dialogImageView = Dialog(this)
        dialogImageView.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogImageView.setCancelable(true)
        dialogImageView.setContentView(R.layout.knowledge_center_show_image_dialog)
        val window_img = dialogImageView.window
        if (window_img != null) {
            window_img.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window_img?.attributes)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // The factor 1.00 keeps the full display size. A display reporting 1080 x 2340 pixels
        // gives a 1080 x 2340 dialog window.
        lp.width = (width * 1.00).toInt()
        lp.height = (height * 1.00).toInt()
        window_img?.attributes = lp
        // The dialog is shown before its views are looked up, and the lookups search the dialog's
        // own content view.
        dialogImageView.show()
        val progressbar = dialogImageView.findViewById<ProgressBar>(R.id.progressbar)
        val iv_close_dialog = dialogImageView.findViewById<ImageView>(R.id.iv_closedialog)
        val img_view = dialogImageView.findViewById<ImageView>(R.id.img_view)
        val iv_share_image = dialogImageView.findViewById<ImageView>(R.id.iv_shareimage)

        // Shares the image link as text, not the image data.
        iv_share_image.setOnClickListener {
            shareURLIntent(imgurl)
        }

        progressbar.visibility = View.VISIBLE

        // Hide the progress bar once the image has loaded or failed
        Glide.with(this).load(imgurl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                progressbar.visibility = View.GONE
                // Returning false from both callbacks lets Glide carry on with its normal handling
                // of the target after the spinner is hidden.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                progressbar.visibility = View.GONE
                return false
            }
        }).into(img_view)

        // The close icon only dismisses the dialog, and a back press or outside tap also closes it
        // because it is cancelable.
        iv_close_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogImageView.dismiss()
            }
        })

    }

    ////////////////show image dialog view end////////////////


    ////////////dialog for video show start///////////

    fun showDialogPlayVideo(videourl: String) {

        // Plays a YouTube link in a dialog. The video id is taken from the link, and the embedded
        // player is released whenever the dialog closes.
        val dialogvideoplay = Dialog(this)
        dialogvideoplay.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogvideoplay.setCancelable(true)
        dialogvideoplay.setContentView(R.layout.knowledge_center_show_video_dialog)
        val window = dialogvideoplay.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogvideoplay.show()


        playerView= dialogvideoplay.findViewById(R.id.playerView)
        val iv_close_dialog: ImageView = dialogvideoplay.findViewById(R.id.iv_closedialog)
        val iv_share_video: ImageView = dialogvideoplay.findViewById(R.id.iv_sharevideo)

        // Video id is the "v" query parameter, or else the last path segment of the link
        val videoId=Uri.parse(videourl).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }

        // Examples of the id taken above: a link with the query "?v=abc123" gives "abc123". A
        // short link whose path ends in "/abc123" gives "abc123" as its last path segment. A link
        // with neither gives an empty id.
        Log.e(TAG, "$videourl showDialogPlayVideo: video link $videoId", )
        iv_share_video.setOnClickListener {
            shareURLIntent(videourl)
        }

        // The video loads only once the player reports ready, and it starts at 0 seconds.
        playerView.initialize({ initializedYouTubePlayer ->
            initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    initializedYouTubePlayer.loadVideo(videoId, 0f)
                }
            })
        }, true)

        // dismiss() does not fire the cancel listener, so the close button releases the player
        // itself.
        iv_close_dialog.setOnClickListener {
            playerView.release()
            dialogvideoplay.dismiss()
        }

        // Covers a back press or an outside tap, which cancel the dialog without going through the
        // close button.
        dialogvideoplay.setOnCancelListener {
            playerView.release()
        }
    }

    ///////////// dialog for video show end///////////

///////////// url share intent start///////////

    fun shareURLIntent(link: String) {
        // Sends the link as plain text through a chooser with a fixed subject line.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "FleetConnect")
        val shareIntentLocal = Intent.createChooser(shareIntent, "Share")
        // Starts the chooser only when some installed app accepts a text/plain ACTION_SEND, so
        // with no handler the tap does nothing.
        if (shareIntent.resolveActivity(packageManager) != null) {
            startActivity(shareIntentLocal)
        }
    }
///////////// url share intent end///////////
//////////////catch errors///////////
    fun errorCode(errorcode1: String) {
        // Maps four HTTP status strings to explanatory toasts. Any other code shows nothing.
        when (errorcode1) {
            "400" -> Toast.makeText(applicationContext, "The request could not be understood by the server due to incorrect syntax.", Toast.LENGTH_SHORT).show()
            "401" -> Toast.makeText(applicationContext, "Indicates that the request requires user authentication information.", Toast.LENGTH_SHORT).show()
            "403" -> Toast.makeText(applicationContext, "Unauthorized request", Toast.LENGTH_SHORT).show()
            "404" -> Toast.makeText(applicationContext, "The server can not find the requested resource.", Toast.LENGTH_SHORT).show()
        }
    }
    ////////////end catch errors/////////////


    private fun showPopupWindow(vi: View) {
        // Opens a focusable popup of language choices below the anchor view. Each choice passes
        // its lowercase name to getLangugeSelectedData, which also dismisses the popup.
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflate a custom view using layout inflater
        val view = layoutInflater.inflate(R.layout.knowledge_center_sp_language_item, null)
        // Initialize a new instance of popup window
        val popupWindow = PopupWindow(
            view, // Custom view to show in popup window
            LinearLayout.LayoutParams.WRAP_CONTENT, // Width of popup window
            LinearLayout.LayoutParams.WRAP_CONTENT, // Window height
            true // Focusable
        )

        // Each TextView id maps to one fixed language value. The values use the same spellings as
        // the list initId checks the stored key against.
        val tv_english = view.findViewById<TextView>(R.id.tv_english)
        val tv_hindi = view.findViewById<TextView>(R.id.tv_hindi)
        val tv_kannad = view.findViewById<TextView>(R.id.tv_kannad)
        val tv_tamil = view.findViewById<TextView>(R.id.tv_tamil)
        val tv_telugu = view.findViewById<TextView>(R.id.tv_telugu)
        val tv_malaylam = view.findViewById<TextView>(R.id.tv_malaylam)
        val tv_bengali = view.findViewById<TextView>(R.id.tv_bengali)
        val tv_marathi = view.findViewById<TextView>(R.id.tv_marathi)
        tv_english.setOnClickListener {
            getLangugeSelectedData("english",popupWindow)
        }
        tv_hindi.setOnClickListener {
            getLangugeSelectedData("hindi",popupWindow)
        }
        tv_tamil.setOnClickListener {
            getLangugeSelectedData("tamil",popupWindow)
        }
        tv_telugu.setOnClickListener {
            getLangugeSelectedData("telegu",popupWindow)
        }
        tv_kannad.setOnClickListener {

            getLangugeSelectedData("kannada",popupWindow)
        }
        tv_malaylam.setOnClickListener {
            getLangugeSelectedData("malyalam",popupWindow)
        }
        tv_bengali.setOnClickListener {

            getLangugeSelectedData("bengali",popupWindow)
        }
        tv_marathi.setOnClickListener {

            getLangugeSelectedData("marathi",popupWindow)
        }
        // Set a dismiss listener for popup window
        popupWindow.setOnDismissListener {

        }


        // Finally, show the popup window on app
        popupWindow.showAsDropDown(vi)
    }
        /**
         * Records the language, updates the label, closes the popup and reloads the subcategories
         * of the current parent. The new language reaches the server in the getChild request that
         * getSubCategory's success path sends. Search results are not refreshed until the search
         * text changes.
         */
        fun getLangugeSelectedData(lan:String,pop:PopupWindow){
            sp_selected_lang=lan
               language_text.text=lan
            pop.dismiss()
                // If no category has been selected yet, parentcatid is still empty and the request
                // carries an empty parentId.
                val jsondatas = JsonObject()
                jsondatas.addProperty("parentId", ""+parentcatid)

                val jsondatasRequestData = JsonObject()
                jsondatasRequestData.add("requestData", jsondatas)

                val jsonobjectRequest = JsonObject()
                jsonobjectRequest.add("request", jsondatasRequestData)

                getSubCategory(jsonobjectRequest,"")

        }
}
