package com.norlanor.norvovia.customview.review

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ViewReviewNormalBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showContextToastRes
import com.norlanor.norvovia.view.callback.ItemAcceptor
import com.norlanor.norvovia.view.callback.ItemHandler
import com.norlanor.norvovia.view_review.adapter.PhotoListAdapter

/**
 * Review-writing block with a rating bar, a text editor and a horizontal photo list. It reports
 * each change through the listeners below.
 */
class ReviewNormalItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemAcceptor, ItemHandler {
    /**
     * Inflated with attachToRoot true, so the layout's children are added straight into this
     * ConstraintLayout.
     */
    private val binding = ViewReviewNormalBinding.inflate(LayoutInflater.from(context), this, true)
    private val photoAdapter by lazy {
        PhotoListAdapter(this)
    }

    interface Delegate {
        fun onAddPhotoClicked()
    }

    interface ContentChangedListener {
        fun onContentChanged(content: String)
        fun onPhotosChanged(files: List<Any>)
    }

    var delegate: Delegate? = null
    var ratingChangedListener: RatingChangedListener? = null
    var contentChangedListener: ContentChangedListener? = null

    init {
        // Bottom padding of 15dp, converted to pixels for the current screen density.
        setPadding(0, 0, 0, DisplayUtil.dpToPx(context, 15F))

        // RatingBar also notifies on programmatic changes, so setRatingAndContent triggers this
        // listener too.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            ratingChangedListener?.onRatingChanged2(rating.toDouble())
        }

        binding.startNormalReviewContainer.onClick {
            showNormalReviewEditor()
        }

        binding.startPhotoReviewContainer.onClick {
            showPhotoReviewArea()
        }

        // afterTextChanged also fires for setText in setRatingAndContent, so restoring content
        // reports it as a change.
        binding.reviewEditTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                contentChangedListener?.onContentChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // No photo callback until setReviewExistence assigns this view.
        photoAdapter.setCallback(null)
        binding.addPhotoRecyclerView.adapter = photoAdapter
        binding.addPhotoRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.addPhotoButton.onClick {
            onAddPhotoRequested()
        }

        binding.normalReviewPointTextView.text = context.getString(
            R.string.review_write_point_guide, ReviewPointManager.formatContentPoint(context)
        )

        binding.photoReviewPointTextView.text = context.getString(
            R.string.review_write_point_guide, ReviewPointManager.formatPhotoPoint(context)
        )
    }

    private fun onAddPhotoRequested() {
        // When the adapter is full, a toast is shown and the delegate is not asked to pick another
        // photo.
        if (photoAdapter.isFull()) {
            context.showContextToastRes(R.string.message_photo_review_size_max)
            return
        }
        delegate?.onAddPhotoClicked()
    }

    private fun showNormalReviewEditor() {
        binding.startNormalReviewContainer.visibility = View.GONE
        binding.startNormalReviewTextView.visibility = View.GONE
        binding.reviewEditTextView.visibility = View.VISIBLE
    }

    private fun showPhotoReviewArea() {
        binding.startPhotoReviewContainer.visibility = View.GONE
        binding.startPhotoReviewTextView.visibility = View.GONE
        binding.addPhotoButton.visibility = View.VISIBLE
        binding.addPhotoRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Listeners always receive the whole current list, not only the added photo.
     */
    fun addPhoto(photo: Any) {
        photoAdapter.addPhoto(photo)
        contentChangedListener?.onPhotosChanged(photoAdapter.getPhotos())
    }

    /**
     * A null list is ignored and no change is reported.
     */
    fun setPhotos(photo: List<String>?) {
        photo?.run {
            photoAdapter.addPhotos(this)
            contentChangedListener?.onPhotosChanged(photoAdapter.getPhotos())
        }
    }

    // An existing review opens its editor directly; otherwise the point guide and start prompt are shown.
    fun setReviewExistence(isContentReviewExist: Boolean?, isPhotoReviewExist: Boolean?) {
        // From here on, photo events from the adapter reach accept and handle.
        photoAdapter.setCallback(this)
        if (isContentReviewExist == true) {
            binding.normalReviewPointTextView.visibility = View.GONE
            showNormalReviewEditor()
        } else {
            binding.normalReviewPointTextView.visibility = View.VISIBLE
            binding.startNormalReviewContainer.visibility = View.VISIBLE
            binding.startNormalReviewTextView.visibility = View.VISIBLE
            binding.reviewEditTextView.visibility = View.GONE
        }

        if (isPhotoReviewExist == true) {
            binding.photoReviewPointTextView.visibility = View.GONE
            showPhotoReviewArea()
        } else {
            binding.photoReviewPointTextView.visibility = View.VISIBLE
            binding.startPhotoReviewContainer.visibility = View.VISIBLE
            binding.startPhotoReviewTextView.visibility = View.VISIBLE
            binding.addPhotoButton.visibility = View.GONE
            binding.addPhotoRecyclerView.visibility = View.GONE
        }
    }

    fun setRatingAndContent(rating: Double?, content: String?) {
        // A null rating shows as zero stars, and the rating listener reports 0.0.
        binding.ratingBar.rating = (rating ?: 0.0).toFloat()
        binding.reviewEditTextView.setText(content)
    }

    /**
     * Removal is confirmed first, and the dialog shows the photo point amount. data is ignored and
     * only position picks the photo.
     */
    override fun <T> accept(data: T, position: Int) {
        val title = context.getString(R.string.guide_photo_delete_title)
        val msg = context.getString(
            R.string.guide_photo_delete_message, ReviewPointManager.formatPhotoPoint(context)
        )
        DialogManager.builder(context, title, msg)
            .setPositiveButton(context.getString(R.string.common_dialog_ok)) { _, _ ->
                photoAdapter.removePhoto(position)
            }
            .setNegativeButton(context.getString(R.string.button_cancel), null)
            .create()
            .show()
    }

    /**
     * Re-sends the whole photo list so listeners stay in sync after the adapter changes. Both
     * arguments are ignored.
     */
    override fun <T> handle(data: T, position: Int) {
        contentChangedListener?.onPhotosChanged(photoAdapter.getPhotos())
    }

    /**
     * The title and the bar always share one visibility value: View.VISIBLE, INVISIBLE or GONE.
     */
    fun setRatingBarVisibility(visibility: Int) {
        binding.satisfactionRatingTitleTextView.visibility = visibility
        binding.ratingBar.visibility = visibility
    }
}
