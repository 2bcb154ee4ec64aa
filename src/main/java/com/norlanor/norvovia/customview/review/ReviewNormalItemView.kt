/*
 * A review-writing block that combines a rating bar, a text editor revealed on tap and a
 * horizontal photo strip, and reports edits outward through listeners. Rating changes go to
 * ratingChangedListener, typed text goes to contentChangedListener.onContentChanged, and photo
 * additions and handle calls go to onPhotosChanged with the adapter's whole list. Hosts call
 * setReviewExistence to choose between collapsed prompts and open editors, which also makes this
 * view the adapter's callback. They may then load data with setRatingAndContent and setPhotos. New
 * photos are requested through delegate and come back through addPhoto.
 */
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
import com.norlanor.norvovia.databinding.ReviewNormalBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.view.callback.ItemAcceptor
import com.norlanor.norvovia.view.callback.ItemHandler
import com.norlanor.norvovia.view_review.adapter.PhotoListAdapter

class ReviewNormalItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemAcceptor, ItemHandler {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout directly.
     */
    private val binding = ReviewNormalBinding.inflate(LayoutInflater.from(context), this, true)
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
        // Adds 15dp of bottom spacing under the block, converted to pixels for the current screen
        // density.
        setPadding(0, 0, 0, DisplayUtil.dpToPx(context, 15F))

        // The rating bar's Float is widened to Double before it is forwarded, e.g. 3.5f becomes
        // 3.5.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            ratingChangedListener?.onRatingChanged2(rating.toDouble())
        }

        // Tapping the top prompt swaps it for the text editor. Only setReviewExistence, called
        // with a content flag that is not true, brings the prompt back.
        binding.dividerTop.onClick {
            showNormalReviewEditor()
        }

        // Tapping the bottom prompt opens the photo area in the same one-way manner;
        // setReviewExistence is what collapses it again.
        binding.dividerBottom.onClick {
            showPhotoReviewArea()
        }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including setText from setRatingAndContent, and always
                // passes the whole current text.
                contentChangedListener?.onContentChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The adapter starts with no callback; setReviewExistence later registers this view as its
        // callback.
        photoAdapter.setCallback(null)
        binding.reviewList.adapter = photoAdapter
        binding.reviewList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The add-photo container can only be tapped after the photo area has been opened.
        binding.container.onClick {
            onAddPhotoRequested()
        }

        // Both prompts share one format string: this one is filled with the content point value
        // and the next with the photo point value.
        binding.titleText.text = context.getString(
            R.string.review_write_point_guide, ReviewPointManager.formatContentPoint(context)
        )

        binding.nameText.text = context.getString(
            R.string.review_write_point_guide, ReviewPointManager.formatPhotoPoint(context)
        )
    }

    /**
     * When the adapter reports it is full, a toast is shown and the delegate is never asked for
     * another photo.
     */
    private fun onAddPhotoRequested() {
        if (photoAdapter.isFull()) {
            context.showToast(R.string.message_photo_review_size_max)
            return
        }
        delegate?.onAddPhotoClicked()
    }

    private fun showNormalReviewEditor() {
        binding.dividerTop.visibility = View.GONE
        binding.helpText.visibility = View.GONE
        binding.contentEdit.visibility = View.VISIBLE
    }

    private fun showPhotoReviewArea() {
        binding.dividerBottom.visibility = View.GONE
        binding.submitText.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        binding.reviewList.visibility = View.VISIBLE
    }

    /**
     * Listeners receive the adapter's whole list after the add, not just the new item.
     */
    fun addPhoto(photo: Any) {
        photoAdapter.addPhoto(photo)
        contentChangedListener?.onPhotosChanged(photoAdapter.getPhotos())
    }

    /**
     * A null list is ignored and no listener is called. Otherwise the paths are passed to the
     * adapter and the full list is reported.
     */
    fun setPhotos(photo: List<String>?) {
        photo?.run {
            photoAdapter.addPhotos(this)
            contentChangedListener?.onPhotosChanged(photoAdapter.getPhotos())
        }
    }

    // An existing review opens its editor directly; otherwise the point guide and start prompt are shown.
    fun setReviewExistence(isContentReviewExist: Boolean?, isPhotoReviewExist: Boolean?) {
        // Runs on every call, so this view is the adapter's callback from the first call onward.
        photoAdapter.setCallback(this)
        // Null counts as false: only an explicit true hides the point guide and opens the editor
        // at once.
        if (isContentReviewExist == true) {
            binding.titleText.visibility = View.GONE
            showNormalReviewEditor()
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.dividerTop.visibility = View.VISIBLE
            binding.helpText.visibility = View.VISIBLE
            binding.contentEdit.visibility = View.GONE
        }

        // The photo flag follows the same rule, where null shows the collapsed photo prompt.
        if (isPhotoReviewExist == true) {
            binding.nameText.visibility = View.GONE
            showPhotoReviewArea()
        } else {
            binding.nameText.visibility = View.VISIBLE
            binding.dividerBottom.visibility = View.VISIBLE
            binding.submitText.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
            binding.reviewList.visibility = View.GONE
        }
    }

    fun setRatingAndContent(rating: Double?, content: String?) {
        // A null rating is shown as zero stars, e.g. null becomes 0.0f. setText also fires the
        // TextWatcher, so onContentChanged receives the loaded text.
        binding.ratingBar.rating = (rating ?: 0.0).toFloat()
        binding.contentEdit.setText(content)
    }

    /**
     * Removing a photo needs confirmation. The dialog text includes the photo point value, only OK
     * removes the item at position, and data is not used.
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
     * Ignores both arguments and reports the adapter's current photo list.
     */
    override fun <T> handle(data: T, position: Int) {
        contentChangedListener?.onPhotosChanged(photoAdapter.getPhotos())
    }

    /**
     * countText shares the rating bar's visibility, so the two show or hide together.
     */
    fun setRatingBarVisibility(visibility: Int) {
        binding.countText.visibility = visibility
        binding.ratingBar.visibility = visibility
    }
}
