/*
 * Lets the user crop and rotate an image passed in by URI, then hands the cropped result back to
 * the caller. onCreate installs the toolbar, loads the image from the "image_uri" extra and
 * registers the crop-complete listener. The confirm menu item starts an asynchronous save of the
 * crop as a JPEG into a new temporary file under the app's external pictures directory. When the
 * save finishes, the listener returns that file's URI with RESULT_OK under "crop-image-uri" and
 * closes the screen.
 */
package com.norlanor.norvovia.view_review

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ImageCropBinding
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_review.contract.CropImageContract
import com.norlanor.norvovia.view_review.presenter.CropImagePresenter
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.IOException
import java.util.Date

@BindToBaseView(CropImagePresenter::class)
class CropImageActivity: ToolbarActivity<CropImageContract.Presenter>(), CropImageContract.View {

    companion object {

    }

    private val binding by ActivityBindingDelegate<ImageCropBinding>(R.layout.activity_crop_image)
    private var imageUri: Uri? = null

    override fun getShowState() = ScreenName.IMAGE_CROP

    /**
     * The prefix is "IMG_CROPPED_<stamp>_"; createTempFile adds a generated unique part before
     * ".jpg", so two crops in the same stamp do not collide. If getExternalFilesDir returns null,
     * createTempFile falls back to the system temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val now = DateFormatter.formatFileStamp(Date().toDateTime())
        val timeStamp = "IMG_CROPPED_${now}_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            timeStamp, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
    }
    private fun loadImageFromIntent() {
        // Without the extra, imageUri stays null and nothing is loaded, leaving the crop view
        // empty.
        imageUri = intent.getParcelableExtra("image_uri")
        imageUri?.let { binding.cropImageView.setImageUriAsync(it) }
    }

    private fun setCropCompleteListener() {
        binding.cropImageView
            .setOnCropImageCompleteListener(object: CropImageView.OnCropImageCompleteListener {
                // Runs after saveCroppedImageAsync finishes, so result.uri is the temp-file URI
                // that was passed to that call.
                override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
                    if (!result.isSuccessful) {
                        // The activity stays open so the user can try again.
                        showToast("이미지 수정에 실패하였습니다.")
                        return
                    }
                    val returnIntent = Intent()
                    returnIntent.putExtra("crop-image-uri", result.uri)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            },
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        loadImageFromIntent()
        setCropCompleteListener()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_crop_image, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.confirm -> {
                try {
                    // Saves as JPEG at quality 90, with 1440 and 1440 as the requested output
                    // width and height; the call returns at once and the outcome arrives through
                    // the crop-complete listener.
                    binding.cropImageView.saveCroppedImageAsync(
                        Uri.fromFile(createImageFile()),
                        Bitmap.CompressFormat.JPEG,
                        90,
                        1440,
                        1440
                    )
                } catch (e: IOException) {
                    // Only createImageFile can throw here, so no save was started and the screen
                    // stays open.
                    showToast("이미지 수정에 실패하였습니다.")
                }
                // Consumes the event whether or not the save started.
                true
            }
            R.id.rotate -> {
                // Each tap turns the image a further 90 degrees.
                binding.cropImageView.rotateImage(90)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
