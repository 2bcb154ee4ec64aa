/*
 * Shows one photo thumbnail of a review and opens the detail screen for that single review on tap.
 * How the bound data is read depends on the review's type: for OrderProductReviews it is a URL
 * string, otherwise an ExternalProductReviews.Images whose thumbnailUrl is loaded. Before the
 * detail screen opens, the review is put in MemoryCache under a key chosen by its type, and the
 * activity starts only in the cache's completion callback.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PhotoReviewItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.ExternalProductReviews
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_review.PhotoReviewDetailActivity
import com.norlanor.norvovia.view_review.contract.ProductReviewThumbnailContract
import com.norlanor.norvovia.view_review.presenter.ProductReviewThumbnailPresenter

@BindToBaseView(ProductReviewThumbnailPresenter::class)
class ProductReviewThumbnailItemHolder(private val review: Any, itemView: View) : BaseViewHolder<ProductReviewThumbnailContract.Presenter>(itemView), ProductReviewThumbnailContract.View {
    private val binding = PhotoReviewItemBinding.bind(itemView)

    override fun bindData(data: Any?) {
        Glide.with(itemView.context)
                .load(
                        if (review is OrderProductReviews)
                            data as String
                        else
                            (data as ExternalProductReviews.Images).thumbnailUrl
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.instance.getPlaceholderCenterCropOptions())
                .into(binding.photoImageView)

        binding.photoImageView.onClick {
            openDetail()
        }
    }

    fun openDetail() {
        // Inside the anonymous Callback, this means the callback, so the holder is kept here to
        // call the startActivity extension on it.
        val holder = this
        // Reviews of any other type, or without a product, send product id 0.
        val productId = when (review) {
            is OrderProductReviews -> review.product?.id
            is ExternalProductReviews -> review.product?.id
            else -> null
        } ?: 0L
        MemoryCache.put(
                if (review is OrderProductReviews)
                    "photo_review_item"
                else
                    "external_photo_review_item",
                review,
                object : MemoryCache.Callback {
                    override fun onComplete() {
                        itemView.context.let {
                            val intent = Intent(it, PhotoReviewDetailActivity::class.java)
                                    .putExtra("product_id", productId)
                                    .putExtra("is_one_review", true)
                                    .putExtra("is_start_slide", true)
                                    .putExtra("image_position", adapterPosition)
                                    .putExtra("item_position", adapterPosition)
                            holder.startActivity(intent)
                        }
                    }
                }
        )
    }
}
