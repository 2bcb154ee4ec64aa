/*
 * Binds one grid cell of a photo review: where the image comes from depends on the review type,
 * and a tap opens PhotoReviewDetailActivity at the cell's position.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.databinding.PhotoReviewGridItemHolderBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_review.PhotoReviewDetailActivity

class PhotoReviewGridItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = PhotoReviewGridItemHolderBinding.bind(itemView)
    private val photoView = binding.photoImage

    fun bindReview(basePhotoReviews: BasePhotoReviews) {
        when {
            // Order-product reviews show the medium URL of the first resized image; any other type
            // is converted as a cream product review and shows its first image's url.
            basePhotoReviews.isTypeOrderProductReview() -> basePhotoReviews.convertOrderProductReview()?.let {
                it.images?.resizedList?.let { list ->
                    if (!list.isEmpty()) {
                        val resized = list[0]

                        Glide.with(photoView.context)
                                .load(resized.mediumImageUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(GlideOptions.instance.getPlaceholderCenterCropOptions())
                                .into(photoView)
                    }
                }
            }
            else -> basePhotoReviews.convertCreamProductReview()?.let {
                it.images?.let { list ->
                    if (list.size > 0) {
                        val resized = list[0]

                        Glide.with(photoView.context)
                                .load(resized.url)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(GlideOptions.instance.getPlaceholderCenterCropOptions())
                                .into(photoView)
                    }
                }
            }
        }

        // The listener is set again on every bind, and the position is read at tap time, so it
        // matches the cell's current row.
        photoView.onClick {
            itemView.context.let {
                val intent = Intent(it, PhotoReviewDetailActivity::class.java)
                        .putExtra("image_position", adapterPosition)
                it.startActivity(intent)
            }
        }
    }
}
