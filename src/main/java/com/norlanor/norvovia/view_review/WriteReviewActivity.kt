/*
 * Each input view reports to the presenter through a listener set in onCreate. The presenter calls
 * handleReviewTask to choose which blocks show; for edit types it then loads the saved review,
 * which comes back through finishReviewTask. The done item is enabled only through
 * setCompleteEnabled. When the review is sent, showPhotos uploads the pending photos, and
 * showRewardsPoint publishes the order product number and closes with RESULT_OK.
 */
package com.norlanor.norvovia.view_review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.review.FastReviewItemView
import com.norlanor.norvovia.customview.review.RatingChangedListener
import com.norlanor.norvovia.customview.review.ReviewInfoItemView
import com.norlanor.norvovia.customview.review.ReviewNormalItemView
import com.norlanor.norvovia.databinding.ActivityWriteReviewBinding
import com.norlanor.norvovia.dialog.PhotoMethodChooserDialog
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.UserableInfoData
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_review.contract.WriteReviewContract
import com.norlanor.norvovia.view_review.presenter.WriteReviewPresenter

/**
 * Writes or edits one order product review (extras review_id, review_type; the order product comes
 * from MemoryCache "order_product"). Rating, options, height and weight, text and photos go to the
 * presenter as they change; the done menu sends the review. Photos come from the camera or the
 * gallery and pass through CropImageActivity before they are added.
 */
@BindToBaseView(WriteReviewPresenter::class)
class WriteReviewActivity : ToolbarActivity<WriteReviewContract.Presenter>(), WriteReviewContract.View {
    private val binding by ActivityBindingDelegate<ActivityWriteReviewBinding>(R.layout.activity_write_review)
    /**
     * onCreateOptionsMenu reads this flag each time the menu is rebuilt.
     */
    private var isCompleteEnabled = false
    /**
     * This stays null until handleReviewTask runs, so getShowState reports EDIT_REVIEW before
     * that.
     */
    private var reviewType: ReviewAction? = null

    override fun getShowState(): ScreenName = when (reviewType) {
        ReviewAction.WRITE_FAST_REVIEW -> ScreenName.FAST_REVIEW
        ReviewAction.WRITE_NORMAL_REVIEW -> ScreenName.NORMAL_REVIEW
        else -> ScreenName.EDIT_REVIEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.review_write_title)
        // One listener serves all three rating views, so any of them updates the same satisfaction
        // value.
        val ratingListener = object : RatingChangedListener {
            override fun onRatingChanged2(rating: Double) = presenter.setSatisfaction(rating)
        }
        binding.ratingBarView.ratingChangedListener = ratingListener
        binding.fastReviewView.ratingChangedListener = ratingListener
        binding.normalReviewView.ratingChangedListener = ratingListener
        // The rating at the top asks for the satisfaction once; the review blocks' own ratings stay hidden.
        binding.fastReviewView.setRatingBarVisibility(View.GONE)
        binding.normalReviewView.setRatingBarVisibility(View.GONE)
        binding.fastReviewView.optionSelectedListener = object : FastReviewItemView.OptionSelectedListener {
            override fun onOptionSelected(sizeOption: String, colorOption: String, shippingOption: String) =
                    presenter.setSelectedOptions(sizeOption, colorOption, shippingOption)
        }
        binding.reviewInfoView.userableInfoChangedListener = object : ReviewInfoItemView.UserableInfoChangedListener {
            override fun onHeightWeightChanged(height: String, weight: String) = presenter.setUserableInfo(height, weight)
        }
        binding.normalReviewView.contentChangedListener = object : ReviewNormalItemView.ContentChangedListener {
            override fun onContentChanged(content: String) = presenter.setContentText(content)
            override fun onPhotosChanged(files: List<Any>) = presenter.setPhotos(files)
        }
        binding.normalReviewView.delegate = object : ReviewNormalItemView.Delegate {
            override fun onAddPhotoClicked() = showPhotoMethodChooser()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        // The flag decides the done item's state each time the menu is built; if the item is not
        // found, nothing is set.
        menu.findItem(R.id.done)?.isEnabled = isCompleteEnabled
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            // Returning true consumes the tap, and the presenter decides whether the review is
            // sent.
            presenter.requestReviewTask()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showPhotoMethodChooser() {
        PhotoMethodChooserDialog.newInstance(object : PhotoMethodChooserDialog.PhotoMethodListener {
            override fun onCameraSelected() {
                presenter.environment.photoManager.startCameraCapture(this@WriteReviewActivity, object : com.norlanor.norvovia.manager.PhotoCaptureManager.PhotoFileCallback {
                    override fun onPhotoFileCreated(uri: Uri, currentPhotoPath: String) {
                        // Only the URI is kept, and REQUEST_IMAGE_CAPTURE in onActivityResult
                        // reads it.
                        capturedUri = uri
                    }
                })
            }

            override fun onAlbumSelected() = presenter.environment.photoManager.openGalleryPicker(this@WriteReviewActivity)
        }).show(supportFragmentManager, PhotoMethodChooserDialog::class.java.simpleName)
    }

    /**
     * This stays null until the camera is started; a camera result while it is null does nothing.
     */
    private var capturedUri: Uri? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // PhotoCaptureManager's request codes: the camera writes to the URI made before it
            // started, the gallery returns the picked image as the result's data.
            REQUEST_IMAGE_CAPTURE -> capturedUri?.let { startCrop(it) }
            REQUEST_IMAGE_GALLERY -> data?.data?.let { startCrop(it) }
            // The cropped image URI comes back under "crop-image-uri" and is added to the normal
            // review block.
            REQUEST_CROP_IMAGE -> data?.getParcelableExtra<Uri>("crop-image-uri")?.let { binding.normalReviewView.addPhoto(it) }
        }
    }

    private fun startCrop(uri: Uri) {
        // CropImageActivity gets the source image under "image_uri", and its result arrives as
        // REQUEST_CROP_IMAGE.
        startActivityForResult(Intent(this, CropImageActivity::class.java).putExtra("image_uri", uri), REQUEST_CROP_IMAGE)
    }

    override fun handleReviewTask(reviewTaskType: ReviewAction) {
        reviewType = reviewTaskType
        // WRITE_FAST_REVIEW shows only the fast block, WRITE_NORMAL_REVIEW only the normal block,
        // and EDIT_REVIEW both. EDIT_AT_FAST_REVIEW shows only the fast block, and any other value
        // only the normal block.
        val isFast = reviewTaskType == ReviewAction.WRITE_FAST_REVIEW || reviewTaskType == ReviewAction.EDIT_AT_FAST_REVIEW
        binding.fastReviewView.visibility = if (isFast || reviewTaskType == ReviewAction.EDIT_REVIEW) View.VISIBLE else View.GONE
        binding.normalReviewView.visibility = if (isFast) View.GONE else View.VISIBLE
        // Only the non-write types load the saved review; it arrives in finishReviewTask.
        if (reviewTaskType != ReviewAction.WRITE_FAST_REVIEW && reviewTaskType != ReviewAction.WRITE_NORMAL_REVIEW) {
            presenter.requestOrderProductReviewById()
        }
    }

    override fun showProductInfo(orderProducts: OrderProducts) {
        binding.reviewInfoView.setDataFromOrderProducts(orderProducts)
        // Each block shows its parts according to the review types that already exist for this
        // order product.
        binding.fastReviewView.updateSimpleReviewVisibility(orderProducts.reviewInfo?.existReviewType?.simple)
        binding.normalReviewView.setReviewExistence(orderProducts.reviewInfo?.existReviewType?.content, orderProducts.reviewInfo?.existReviewType?.photo)
    }

    override fun showUserableInfo(userableInfoData: UserableInfoData?) {
        // A null value leaves the height and weight fields as they are.
        userableInfoData?.let { binding.reviewInfoView.setUserableInfo(it) }
    }

    /**
     * Called with the photos still to upload; they go up first, and the presenter sends the review
     * once their URLs are back.
     */
    override fun showPhotos(photos: List<Any>) {
        // The upload parts are built with the "review" type before they go to the presenter.
        presenter.uploadImages(presenter.environment.photoManager.buildUploadParts(this, photos, UPLOAD_TYPE_REVIEW))
    }

    override fun setCompleteEnabled(isEnable: Boolean) {
        isCompleteEnabled = isEnable
        // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new flag.
        invalidateOptionsMenu()
    }

    override fun showCompleteDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.review_write_unavailable)
                .setPositiveButton(R.string.common_dialog_ok, null)
                .setOnDismissListener { finish() }
                .show()
    }

    override fun showErrorMessage(message: String) {
        showToast(message)
    }

    override fun setUploadVisible(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    override fun showRewardsPoint(orderProductNum: String, reviewTaskType: ReviewAction, rewardsPoint: Int) {
        // The order product number is published before the dialog shows; a rewardsPoint of 500
        // picks the message with points, and 0 picks the plain one.
        ProductOrderNumBus.publish(orderProductNum)
        AlertDialog.Builder(this)
                .setMessage(if (rewardsPoint > 0) getString(R.string.review_write_done_point, rewardsPoint) else getString(R.string.review_write_done))
                .setPositiveButton(R.string.common_dialog_ok, null)
                .setOnDismissListener {
                    // The caller gets RESULT_OK only after the user dismisses the dialog.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                .show()
    }

    /**
     * The review being edited has loaded; its values fill the views.
     */
    override fun finishReviewTask(reviewTaskType: ReviewAction, orderProductReview: OrderProductReviews) {
        binding.reviewInfoView.setDataFromReview(orderProductReview)
        binding.ratingBarView.setRating(orderProductReview.satisfaction)
        binding.fastReviewView.bindReview(orderProductReview.satisfaction, orderProductReview.size, orderProductReview.color, orderProductReview.shipping)
        binding.normalReviewView.setRatingAndContent(orderProductReview.satisfaction, orderProductReview.content)
        // The saved photo URLs go into the normal block so that they can be kept or changed.
        binding.normalReviewView.setPhotos(orderProductReview.photoUrls)
    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE = 1000
        private const val REQUEST_IMAGE_GALLERY = 2000
        private const val REQUEST_CROP_IMAGE = 3000
        private const val UPLOAD_TYPE_REVIEW = "review"
    }
}
