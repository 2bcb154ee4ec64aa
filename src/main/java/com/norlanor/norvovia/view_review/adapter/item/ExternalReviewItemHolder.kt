/*
 * Binds one external product review into a list row: bindData casts the item to
 * ExternalProductReviews, fills the reviewer name, rating, message, date and like count, then
 * hands off to setupPhotos to build the thumbnail grid. The holder is reused across rows, so every
 * bind creates a fresh ProductReviewThumbnailAdapter, while the grid's spacing decoration is added
 * only once per holder.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridSpacingItemDecoration
import com.norlanor.norvovia.databinding.ExternalProductReviewItemBinding
import com.norlanor.norvovia.models.ExternalProductReviews
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_review.adapter.ProductReviewThumbnailAdapter
import com.norlanor.norvovia.view_review.contract.ExternalReviewItemHolderContract
import com.norlanor.norvovia.view_review.presenter.ExternalReviewItemHolderPresenter

@BindToBaseView(ExternalReviewItemHolderPresenter::class)
class ExternalReviewItemHolder(itemView: View) : BaseViewHolder<ExternalReviewItemHolderContract.Presenter>(itemView), ExternalReviewItemHolderContract.View {

    /**
     * The views are looked up once from the bound layout when the holder is created, then reused
     * for every row it displays.
     */
    private val binding = ExternalProductReviewItemBinding.bind(itemView)
    private val writerIdView: AppCompatTextView = binding.reviewerText
    private val ratingBar: AppCompatRatingBar = binding.ratingBar
    private val photosView: RecyclerView = binding.photoList
    private val messageView: AppCompatTextView = binding.contentText
    private val createdAtView: AppCompatTextView = binding.dateText
    private val likeCountView: AppCompatTextView = binding.countText

    private lateinit var reviews: ExternalProductReviews

    private lateinit var photoAdapter: ProductReviewThumbnailAdapter

    private fun setupPhotos(externalProductReviews: ExternalProductReviews) {
        photoAdapter = ProductReviewThumbnailAdapter(externalProductReviews)
        photosView.adapter = photoAdapter
        // The photo grid's layout manager must already be a GridLayoutManager set outside this
        // code, or this cast throws.
        val spanCount = (photosView.layoutManager as GridLayoutManager).spanCount
        val itemSpacing = photosView.resources.getDimension(R.dimen.item_spacing_2).toInt()
        val itemEdgeSpacing = photosView.resources.getDimension(R.dimen.item_spacing_2).toInt()
        // Reused holders keep their decorations, so adding one on every bind would stack spacing;
        // the count check stops it being added again.
        if (photosView.itemDecorationCount == 0) {
            photosView.addItemDecoration(GridSpacingItemDecoration(spanCount, itemSpacing, itemEdgeSpacing))
        }

        val images = externalProductReviews.images
        // A null image list hides the grid and detaches its adapter; an empty but non-null list
        // still shows the grid, with no thumbnails.
        if (images != null) {
            photosView.visibility = View.VISIBLE
            photoAdapter.clearSections()
            photoAdapter.appendSection(images)
        } else {
            photosView.visibility = View.GONE
            photosView.adapter = null
        }
    }

    override fun bindData(data: Any?) {
        // Throws ClassCastException if the row data is not an ExternalProductReviews, null
        // included.
        reviews = data as ExternalProductReviews

        writerIdView.text = reviews.filteringUserName
        ratingBar.rating = reviews.score.toFloat()
        // A null message becomes empty text, so text from a previously bound row does not linger
        // on the reused view.
        messageView.text = reviews.message ?: ""
        createdAtView.text = DateFormatter.formatDate(reviews.createdAt.toDateTime())
        likeCountView.text = itemView.context.getString(R.string.format_review_like, reviews.likesCount)
        setupPhotos(reviews)
    }
}
