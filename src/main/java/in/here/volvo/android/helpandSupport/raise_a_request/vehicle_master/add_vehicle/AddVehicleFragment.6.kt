package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ImageUtilsForGalImage
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.DocUploadedModel
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import unnamed.URIPathHelper

// Fragment for adding a vehicle: form setup, media picking and document upload.
class AddVehicleFragment() : Fragment() {
    private var currentProfileFile: File? = null
    private var documentNameList: ArrayList<String> = ArrayList()
    /**
     * Holds only uploads the server confirmed with a non-null URL; documentNameList also holds
     * local paths that may never have uploaded.
     */
    private var uplodedDocList: ArrayList<DocUploadedModel> = ArrayList()
    private var selectedDocmentType: String = ""
    private var selectedVehicleId: String = ""
    private var token: String = ""
    private var secretkey: String = "YOUR_SECRET_KEY"
    private val RC_PERM_PICK_IMAGE = 0
    private var recievedUrl: String? = null
    private var documentNo: String? = null

    companion object {
        /**
         * The flag is passed to setFromRemoveVehicle; the arguments bundle stays empty, so the
         * flag is not kept in saved state.
         */
        fun newInstance(isFromAddVehicle: Boolean): AddVehicleFragment {
            val args = Bundle()
            val fragment = AddVehicleFragment()
            fragment.arguments = args
            fragment.setFromRemoveVehicle(isFromAddVehicle)
            return fragment
        }
    }

    internal fun setUpView() {
        // An empty selectedVehicleId leaves every view as it is.
        if (selectedVehicleId.length > 0) {
            // The match is exact and case-sensitive; any other non-empty value gets the
            // chassis-number layout.
            if (selectedVehicleId.equals("Registration Number")) {
                requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tvChassName).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.imgClick).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                    View.GONE
                requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llRegister).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvChassName).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llChasiNumber).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.imgClickChassinumber).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                    View.GONE
                requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
            }
            // These views are hidden for both vehicle-id types.
            requireView().findViewById<LinearLayout>(R.id.llContactDetail).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_upload_doc).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtAttachment).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtPleaseProvide).visibility = View.GONE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrDocmentType).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson).visibility =
                View.GONE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.btnSubmitRemove).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.img_error).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_crossChassis).visibility =
                View.GONE
        }
    }

    private fun pickFile() {
        // The media chooser opens only when both camera and storage access are granted; if either
        // is missing, both are requested together.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            chooseMediaType()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ), RC_PERM_PICK_IMAGE
            )
        }

    }

    private fun selectImage() {
        ImagePicker.with(this)
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start()
    }

    /**
     * Request codes other than ImagePicker.REQUEST_CODE, 7866 and 7888, and every non-OK result,
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (
            resultCode == Activity.RESULT_OK &&
            requestCode == ImagePicker.REQUEST_CODE
        ) {
            val fileUri = data?.data
            var path = fileUri!!.path
            if (path != null) {
                // The path is listed before the upload runs, so it stays shown even if the upload
                // fails.
                documentNameList.add(path)
            }
            requireView().findViewById<TextView>(R.id.tvNoFileChosen).visibility = View.GONE

            // A new adapter and a two-column grid are set on each result instead of notifying the
            // old adapter.
            val adapter = DocumentNameListAdapter(activity, documentNameList)
            val layoutManager = GridLayoutManager(activity, 2);
            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).layoutManager = layoutManager;

            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).adapter = adapter
            path = fileUri?.path
            currentProfileFile = if (path != null) {
                File(path)
            } else {
                null
            }
            if (!documentNameList.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.llUpload).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility = View.GONE
            }
            // Uploads with an empty type so the success handler skips adding the server URL, since
            // the local path was already added to documentNameList above.
            AddDocumentApi(currentProfileFile!!, "")
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7866) {
            // A path that cannot be resolved skips the upload silently.
            val uriPathHelper = URIPathHelper()
            val filePath = uriPathHelper.getPath(requireContext(), data!!.data!!)

            filePath?.let {
                Log.e("selectedImagPath", it.toString())
                val mFile = File(filePath)
                currentProfileFile = mFile
                currentProfileFile?.let { AddDocumentApi(it, "video") }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7888) {
            // With no data URI, the image is read as a bitmap from the intent and written to a new
            // file before uploading.
            if (data!!.data == null) {
                Log.e("ActivityActivity", "image")
                val bitmap = ImageUtilsForGalImage.getBitmapFromIntent(
                    activity,
                    data!!
                )!!
                val imageFilePath: String =
                    ImageUtilsForGalImage.createFile(
                        activity,
                        bitmap
                    )

                val mFile = File(imageFilePath)
                currentProfileFile = mFile
                currentProfileFile?.let { AddDocumentApi(it, "video") }


                Log.e("sajbdkasjvdcksa", mFile.toString())
            } else {
                val uri: Uri = data!!.data!!
                Log.e("ActivityActivity", uri.path.toString())
                val realPath: String? = getPath(uri)
                realPath?.let {
                    val mFile = File(realPath)
                    currentProfileFile = mFile
                    currentProfileFile?.let { AddDocumentApi(it, "video") }

                }
            }
        }
    }

    /**
     * Returns null when the URI, activity or content resolver is null, or the query returns no
     * cursor.
     */
    fun getPath(uri: Uri?): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        val cursor = if ((uri != null) && (activity != null) && (activity!!.contentResolver != null)) activity!!.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        ) else null
        if (cursor != null) {
            // Throws if the provider's result has no DATA column.
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            cursor.moveToFirst()
            path = cursor.getString(column_index)
        }
        return path
    }


    private fun AddDocumentApi(currentProfileFile: File, type: String) {
        val headers: MutableMap<String, String> =
            HashMap()
        headers["authorization"] = token
        headers["deviceId"] = getDeviceId()
        headers["secret-key"] = secretkey
        ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)

        Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_Save_DOCUMENT)
            .addHeaders(headers)
            .addMultipartParameter("documentType", selectedDocmentType)
            .addMultipartFile("file", currentProfileFile)
            .build()
            .getObjectObservable(
                AddUpdateDocmentResponse::class.java
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                ProgressDialogUtils.getInstance().hideProgress()
                System.out.println("### Success: " + Gson().toJson(response))
                if (response.status) {
                    // A successful response without a URL changes nothing: no list entry, no
                    // button check.
                    if (response.responseObject!!.url != null) {
                        // recievedUrl and documentNo are overwritten on every upload and hold only
                        // the latest one.
                        recievedUrl = response.responseObject!!.url
                        documentNo = response.responseObject!!.documentId
                        val docUploadedModel = DocUploadedModel(recievedUrl, documentNo)
                        // Added before btnStatusCheck so the check sees this upload.
                        uplodedDocList.add(docUploadedModel)
                        btnStatusCheck()
                        // Only "video" uploads add the returned URL to the visible list;
                        // image-picker uploads already listed their local path before uploading.
                        if (type.equals("video")) {
                            documentNameList.add(recievedUrl!!)
                            requireView().findViewById<TextView>(R.id.tvNoFileChosen).visibility =
                                View.GONE

                            val adapter = DocumentNameListAdapter(
                                activity,
                                documentNameList
                            )
                            val layoutManager = GridLayoutManager(activity, 2);
                            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).layoutManager =
                                layoutManager;
                            requireView().findViewById<RecyclerView>(R.id.rv_docs_list).adapter =
                                adapter
                            if (!documentNameList.isEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.llUpload).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.llUploadPre).visibility =
                                    View.GONE
                            }
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(
                        requireActivity(),
                        response.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, {
                ProgressDialogUtils.getInstance().hideProgress()
            })
    }

}
