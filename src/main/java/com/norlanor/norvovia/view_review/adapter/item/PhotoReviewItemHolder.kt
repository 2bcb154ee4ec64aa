/*
 * Binds one photo thumbnail in a product's photo-review strip and sends taps either to the detail
 * slideshow or to the full photo grid. bindData casts its data to BasePhotoReviews and reloads the
 * image through Glide. It then uses the holder's adapter position and PhotoReviewCache.latestCount
 * to decide whether to show a remaining-count caption and which screen a tap opens. The productId
 * given at construction is put into both intents, and the detail intent also carries the holder's
 * adapter position.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PhotoReviewItemBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.PhotoReviewCache
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_review.PhotoReviewDetailActivity
import com.norlanor.norvovia.view_review.PhotoReviewGridActivity
import com.norlanor.norvovia.view_review.contract.PhotoReviewItemHolderContract
import com.norlanor.norvovia.view_review.presenter.PhotoReviewItemHolderPresenter

@BindToBaseView(PhotoReviewItemHolderPresenter::class)
class PhotoReviewItemHolder(itemView: View, private val productId: Long) : BaseViewHolder<PhotoReviewItemHolderContract.Presenter>(itemView), PhotoReviewItemHolderContract.View {

    private val binding = PhotoReviewItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // A null or any other type makes this cast throw, so the adapter must only bind
        // BasePhotoReviews here.
        data as BasePhotoReviews

        val captionText = binding.captionTextView
        val photoImage = binding.photoImageView

        // Order-product reviews use the first resized medium URL; every other type is read as a
        // cream review and uses the first gallery URL. On a null or empty list no load is issued
        // and the previous review's photo is cleared.
        Glide.with(photoImage).clear(photoImage)
        when {
            data.isTypeOrderProductReview() -> {
                val resizedList = data.convertOrderProductReview()?.images?.resizedList
                if (!resizedList.isNullOrEmpty()) {
                    Glide.with(photoImage)
                        .load(resizedList[0].mediumImageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(GlideOptions.getPlaceholderCenterCropOptions())
                        .into(photoImage)
                }
            }
            else -> {
                val images = data.convertCreamProductReview()?.images
                if (!images.isNullOrEmpty()) {
                    Glide.with(photoImage)
                        .load(images[0].galleryUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(GlideOptions.getPlaceholderCenterCropOptions())
                        .into(photoImage)
                }
            }
        }

        // Worked case: at position 7 with latestCount 12 the caption reads 4 and a tap opens the
        // grid, while latestCount 8 gives 0, which fails the check and falls to the detail branch.
        with(photoImage) {
            // The eighth thumbnail shows how many photos remain and opens the full grid
            if (this@PhotoReviewItemHolder.adapterPosition == 7 && PhotoReviewCache.latestCount - 8 > 0) {
                captionText.visibility = View.VISIBLE
                captionText.text = this@PhotoReviewItemHolder.getString(R.string.message_number_of_additional_item, PhotoReviewCache.latestCount - 8)

                onClick {
                    openGrid(productId)
                }
            } else {
                // Holders are recycled, so the caption is hidden again here or a row that once sat
                // at position 7 would keep its count.
                captionText.visibility = View.GONE
                onClick {
                    openDetail(productId)
                }
            }
        }

    }

    /**
     * The tapped row's adapterPosition is sent as image_position, with is_start_slide set to true.
     * If the holder is no longer attached at click time, this is RecyclerView.NO_POSITION (-1).
     */
    fun openDetail(productId: Long) {
        with(itemView) {
            val intent = Intent(context, PhotoReviewDetailActivity::class.java).apply {
                putExtra("product_id", productId)
                putExtra("image_position", adapterPosition)
                putExtra("is_start_slide", true)
            }

            this@PhotoReviewItemHolder.startActivity(intent)
        }
    }

    fun openGrid(productId: Long) {
        with(itemView) {
            val intent = Intent(context, PhotoReviewGridActivity::class.java).apply {
                putExtra("product_id", productId)
            }

            this@PhotoReviewItemHolder.startActivity(intent)
        }
    }
}
