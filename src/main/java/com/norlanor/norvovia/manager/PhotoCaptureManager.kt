/*
 * Launches a camera or gallery picker for a photo and turns picked image Uris into multipart
 * request bodies. For the camera, createImageFile makes an empty JPEG in the app's external
 * pictures folder and records its path in currentPhotoPath. startCameraCapture then hands that
 * path, with a FileProvider Uri, to the caller's callback before the chooser opens. The caller
 * must keep both values until the activity result arrives. Camera and gallery results both come
 * back to the activity's onActivityResult under the two private request codes.
 */
package com.norlanor.norvovia.manager

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.norlanor.norvovia.R
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter

import okhttp3.MediaType
import okhttp3.RequestBody

import java.io.File
import java.io.IOException
import java.util.Date

/**
 * 카메라/갤러리 캡처 로직을 담당합니다.
 */
class PhotoCaptureManager(private val deviceManager: DeviceHelper) {

    /**
     * Set only by createImageFile and read right after it in startCameraCapture; it keeps the last
     * created file's path across calls.
     */
    private var currentPhotoPath = ""

    @Throws(IOException::class)
    private fun createImageFile(activity: Activity): File {
        // Create an image file name
        val timeStamp = DateFormatter.formatFileStamp(Date().toDateTime())
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random digits between the prefix and the suffix, so two captures
        // with the same timestamp still get distinct names. The empty file exists once this
        // returns.
        val image = File.createTempFile(imageFileName, /* prefix */".jpg", /* suffix */storageDir /* directory */)
        currentPhotoPath = image.absolutePath
        return image
    }

    private var capturedUri: Uri? = null

    /**
     * Multipart Part 집합을 Map 으로 변환합니다.
     *
     * @param context [Context]
     */
    fun buildUploadParts(context: Context, imagesList: List<Any>, uploadType: String): Map<String, RequestBody> {
        // Only Uri entries whose path resolves and whose file exists become parts; anything else
        // is skipped silently, so the map may hold just the type field.
        val paths = mutableMapOf<String, RequestBody>()
        imagesList.forEach { uri ->
            if (uri is Uri) {
                val path = UriPathResolver.getPath(context, uri)
                if (path != null) {
                    val file = File(path)
                    if (file.exists()) {
                        val body = RequestBody.create(MediaType.parse("image/*"), file)
                        // The key puts a quoted filename after the field name, so when it is
                        // placed inside a Content-Disposition name header the part carries both
                        // images[] and the file's name. Two files with the same name share a key,
                        // and the later one replaces the earlier.
                        paths["images[]\"; filename=\"${file.name}"] = body
                    }
                }
            }
        }
        // Added after the loop in every case, so this field is present even when no image
        // qualified.
        paths["type"] = RequestBody.create(MediaType.parse("form-data"), uploadType)
        return paths
    }

    /**
     * 카메라 앱을 실행합니다.
     *
     * @param activity                  [Activity]
     * @param onCompleteCreatePhotoFile 사용자가 사진이 저장될 캐쉬파일 생성 완료 후 실행할 콜백 [onPhotoFileCreated]
     */
    fun startCameraCapture(activity: Activity, onCompleteCreatePhotoFile: PhotoFileCallback) {
        // When this DeviceHelper check is true, the camera is not launched; only the permission
        // dialog is shown.
        if (deviceManager.isAlwaysFinishActivitiesEnabled(activity)) {
            DialogManager.showPermissionDialog(activity)
        } else {
            // If no app handles this intent, or the file cannot be created (the IOException is
            // swallowed), the method returns without a callback or a launch.
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File?

            if (cameraIntent.resolveActivity(activity.packageManager) != null) {
                photoFile = null
                try {
                    photoFile = createImageFile(activity)
                } catch (ex: IOException) {
                    // Error occurred while creating the File

                }

                if (photoFile != null) {
                    // The authority is the package name plus .provider, which has to match the
                    // FileProvider the app declares.
                    val photoUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", photoFile)
                    capturedUri = photoUri
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // Lollipop(API 21) 이하에서는 ClipData 로 URI 권한을 부여합니다
                    if (Build.VERSION.SDK_INT <= 21) {
                        cameraIntent.clipData = ClipData.newRawUri("", photoUri)
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // Called before startActivityForResult, so the caller already holds the Uri
                    // and the path when the result returns.
                    onCompleteCreatePhotoFile.onPhotoFileCreated(photoUri, currentPhotoPath)
                    activity.startActivityForResult(Intent.createChooser(cameraIntent, activity.getString(R.string.please_select_camera_app)), REQUEST_IMAGE_CAPTURE)
                }
            }
        }
    }

    // 카메라 사진 생성 후 실행할 콜백
    interface PhotoFileCallback {
        fun onPhotoFileCreated(uri: Uri, currentPhotoPath: String)
    }

    /**
     * 사진 첨부를 [onActivityResult] 에서 처리하기 위해
     * 앨범/갤러리 앱을 실행하는 메소드입니다.
     */
    fun openGalleryPicker(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.please_select_gallery_app)), REQUEST_IMAGE_GALLERY)
    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE = 1000
        private const val REQUEST_IMAGE_GALLERY = 2000
    }
}
