/*
 * Renders one of the user's own product reviews as a list row and wires up its buttons. bindData
 * is the entry point: it fills in the product, the purchased options, the rating, the size, color
 * and shipping answers, the message and the dates. It then sets the like state from ViewedIdCache
 * and rebuilds up to three photo thumbnails. Taps lead to the product page, the review editor, the
 * photo viewer, or the presenter's like and unlike requests. The like callbacks from the contract
 * change no views directly; they ask the parent adapter to rebind this row.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProductMyReviewItemBinding
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_review.PhotoReviewDetailActivity
import com.norlanor.norvovia.view_review.WriteReviewActivity
import com.norlanor.norvovia.view_review.adapter.MyReviewAdapter
import com.norlanor.norvovia.view_review.contract.MyReviewItemHolderContract
import com.norlanor.norvovia.view_review.presenter.MyReviewItemHolderPresenter

/**
 * Holder for one row of MyReviewAdapter; it keeps the adapter so it can request a rebind of its
 * own position, and implements the contract's View for the presenter type named in the annotation.
 */
@BindToBaseView(MyReviewItemHolderPresenter::class)
class MyReviewItemHolder(itemView: View, private val parentAdapter: MyReviewAdapter) :
    BaseViewHolder<MyReviewItemHolderContract.Presenter>(itemView), MyReviewItemHolderContract.View {
    private val binding = ProductMyReviewItemBinding.bind(itemView)

    /**
     * Each field gives a binding view the role this holder uses it for, judged by bindData:
     * priceText is the edit button, dateText the like count, thumbnailImage the like icon and
     * separatorView the like tap area.
     */
    private val productImage = binding.photoImage
    private val productNameView = binding.replyText
    private val evaluationInfoBinding = binding.reviewContent
    private val optionView = evaluationInfoBinding.option
    private val ratingBar = evaluationInfoBinding.rating
    private val sizeOptionView = evaluationInfoBinding.sizeOption
    private val colorOptionView = evaluationInfoBinding.colorOption
    private val shippingOptionView = evaluationInfoBinding.shippingOption
    private val messageView = binding.writerText
    private val editTextView = binding.priceText
    private val updateDateView = binding.ratingText
    private val likeIconView = binding.thumbnailImage
    private val likeCountView = binding.dateText
    private val purchaseDateView = binding.nameText

    private val likeBackgroundView = binding.separatorView
    private val photosContainer = binding.containerLayout

    /**
     * Read through appComponent on every access instead of being kept in a field.
     */
    private val environment: Environment
        get() = appComponent.environment

    /**
     * Rebuilds the photo strip from scratch on each bind, so a recycled row keeps none of another
     * review's thumbnails. Views are made in code and chained left to right with a ConstraintSet:
     * the first photo sits 2dp from the parent start, and each later one sits 3dp after the
     * previous photo's end, found through preId. A null photoUrls leaves the strip empty.
     */
    private fun bindPhotos(orderProductReviews: OrderProductReviews) {
        photosContainer.removeAllViews()
        var preId = 0

        orderProductReviews.photoUrls?.forEachIndexed { i, url ->
            // At most three photos are shown; the third one carries the count of the rest
            if (i == 3) return
            val set = ConstraintSet()
            // Width and height each get the same 80dp as both minimum and maximum, which holds the
            // WRAP_CONTENT view to an 80dp square whatever size the loaded image has.
            val photoView = ImageView(itemView.context).apply {
                layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                minimumWidth = DisplayUtil.dpToPx(itemView.context, 80F)
                maxWidth = DisplayUtil.dpToPx(itemView.context, 80F)
                minimumHeight = DisplayUtil.dpToPx(itemView.context, 80F)
                maxHeight = DisplayUtil.dpToPx(itemView.context, 80F)
                setBackgroundResource(R.drawable.bg_gray2_color_square)
                Glide.with(context).load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(GlideOptions.roundedCorners4dp(itemView.context))
                    .into(this)
            }
            photoView.onClick {
                // The review is stored in MemoryCache under "photo_review_item", and the viewer
                // starts only in the callback, after the put. The extras say which image (i) and
                // which list row was tapped. The cast assumes the row's context is an Activity.
                MemoryCache.put("photo_review_item", orderProductReviews) {
                    (itemView.context as Activity).startActivity(Intent(itemView.context, PhotoReviewDetailActivity::class.java).apply {
                        putExtra("is_one_review", true)
                        putExtra("image_position", i)
                        putExtra("item_position", adapterPosition)
                    })
                }
            }
            // ConstraintSet keys constraints by view id, so the id is set before the view is
            // added. The clone is taken after addView, so the set starts from the container's
            // current children, the new photo included.
            photoView.id = View.generateViewId()
            photosContainer.addView(photoView)
            set.clone(photosContainer)
            if (preId == 0) {
                set.connect(photoView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DisplayUtil.dpToPx(itemView.context, 2F))
            } else {
                set.connect(photoView.id, ConstraintSet.START, preId, ConstraintSet.END, DisplayUtil.dpToPx(itemView.context, 3F))
            }

            // With imagesCount 7, the third photo (i = 2) gets a dimmed label built from 7 - 3 =
            // 4. With exactly 3 images, no label is drawn. The label's four edges are connected to
            // the photo's matching edges.
            if (i == 2 && orderProductReviews.imagesCount != 3) {
                TextView(itemView.context).apply {
                    text = itemView.context.getString(R.string.message_number_of_additional_item, orderProductReviews.imagesCount - (i + 1))
                    textSize = 18F
                    gravity = Gravity.CENTER
                    setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_alpha_50_000000))
                    setTextColor(ContextCompat.getColor(context, android.R.color.white))
                    layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    photosContainer.addView(this)
                    id = View.generateViewId()
                    set.connect(id, ConstraintSet.START, photoView.id, ConstraintSet.START)
                    set.connect(id, ConstraintSet.END, photoView.id, ConstraintSet.END)
                    set.connect(id, ConstraintSet.TOP, photoView.id, ConstraintSet.TOP)
                    set.connect(id, ConstraintSet.BOTTOM, photoView.id, ConstraintSet.BOTTOM)
                }
            }

            // A single applyTo per photo commits both the photo's horizontal link and any label.
            // preId then lets the next photo chain after this one.
            set.applyTo(photosContainer)
            preId = photoView.id
        } ?: photosContainer.removeAllViews()
    }

    /**
     * Both like callbacks do the same thing: they ask the adapter to redraw this position. What
     * the row shows afterwards comes from that rebind, not from this call.
     */
    override fun showLikeButton() {
        parentAdapter.notifyItemChanged(adapterPosition)
    }

    override fun showDeleteButton() {}

    override fun hideLikeButton() {
        parentAdapter.notifyItemChanged(adapterPosition)
    }

    override fun hideDeleteButton() {}

    /**
     * The cast throws for anything other than a non-null OrderProductReviews. Inside
     * with(reviewData), bare names such as id, size, content and likeCount are the review's own
     * properties.
     */
    override fun bindData(data: Any?) {
        val reviewData = data as OrderProductReviews
        with(reviewData) {
            editTextView.visibility = View.VISIBLE

            product?.let { product ->
                Glide.with(productImage.context).load(product.getResizedPhotoUrl(itemView.context))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(GlideOptions.roundedCorners4dp(itemView.context))
                        .into(productImage)
                productNameView.text = product.name
                productNameView.onClick { openProductDetails(product) }
                productImage.onClick { openProductDetails(product) }
            }

            // Options are joined with separators. For example, ["Black", "XL"] builds "Black / XL
            // / ", and dropLast(3) trims it to "Black / XL"; an empty list gives "". The purchase
            // date comes from the options' updatedAt, not the review's.
            orderProduct?.oldProductOptions?.let {
                var result = ""
                for (position in it.positions) {
                    result += "$position / "
                }
                val formattedDate = it.updatedAt.toDateTime().run {
                    DateFormatter.formatDate(this)
                }
                purchaseDateView.text = itemView.context.getString(R.string.format_purchase_date, formattedDate)
                optionView.text = itemView.context.getString(R.string.format_buyer_options, result.dropLast(3))
            }
            // The editor is started for a result with request code 1001, so its answer reaches the
            // hosting Activity's onActivityResult, not this holder. It receives the review id and
            // the EDIT_REVIEW label.
            editTextView.onClick {
                (itemView.context as Activity).startActivityForResult(Intent(itemView.context, WriteReviewActivity::class.java).apply {
                    putExtra("review_id", reviewData.id)
                    putExtra("review_type", ReviewAction.EDIT_REVIEW.label)
                }, 1001)
            }

            // The branch follows the icon's current selected state, which setLikeState sets.
            // Selected means already liked, so a tap asks for removal; otherwise it asks for a
            // like. The listener is set again on each bind, so it sends the id of the review the
            // row now shows.
            likeBackgroundView.onClick {
                when {
                    likeIconView.isSelected -> presenter.reqReviewLikeDelete(id)

                    !likeIconView.isSelected -> presenter.reqReviewLike(id)
                }
            }

            ratingBar.rating = reviewData.satisfaction.toFloat()

            // Each of the three answers shows only when non-empty. Its text color comes from the
            // matching convert...ColorValue() string through Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            val isEmptySize = size.isNullOrEmpty()
            val isEmptyColor = color.isNullOrEmpty()
            val isEmptyShipping = shipping.isNullOrEmpty()
            when {
                // An answer not given takes no line: its row holds nothing else.
                isEmptySize -> sizeOptionView.visibility = View.GONE

                !isEmptySize -> {
                    sizeOptionView.visibility = View.VISIBLE
                    sizeOptionView.setTextColor(Color.parseColor(convertSizeStrToColorValue()))
                    sizeOptionView.text = itemView.context.getString(R.string.format_review_size_status, size)
                }
            }

            when {
                isEmptyColor -> colorOptionView.visibility = View.GONE

                !isEmptyColor -> {
                    colorOptionView.visibility = View.VISIBLE
                    colorOptionView.setTextColor(Color.parseColor(convertColorStrToColorValue()))
                    colorOptionView.text = itemView.context.getString(R.string.format_review_color_status, color)
                }
            }

            when {
                isEmptyShipping -> shippingOptionView.visibility = View.GONE

                !isEmptyShipping -> {
                    shippingOptionView.visibility = View.VISIBLE
                    shippingOptionView.setTextColor(Color.parseColor(convertShippingStrToColorValue()))
                    shippingOptionView.text = itemView.context.getString(R.string.format_review_shipping_status, shipping)
                }
            }

            // A null content clears the text instead of leaving a recycled row's old message, and
            // takes no line.
            messageView.text = content ?: ""
            messageView.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Shows the review's own last update, formatted the same way as the purchase date.
            updateDateView.text = updatedAt.toDateTime().run {
                DateFormatter.formatDate(this)
            }
            // The liked state comes from whether ViewedIdCache holds this review's id, not from a
            // field on the review; the count comes from likeCount.
            ViewedIdCache.contains(id).let {
                setLikeState(it, likeCount)
            }

            bindPhotos(reviewData)
        }

    }

    /**
     * Negative counts show as 0: -1 shows 0, while 5 shows 5. The count text and the icon both
     * take the selected flag, and the icon's flag is what the like tap reads to choose between
     * like and unlike.
     */
    fun setLikeState(isLiked: Boolean, count: Int) {
        likeCountView.text = itemView.context.getString(R.string.format_review_like, if (count > 0) count else 0)
        likeCountView.isSelected = isLiked
        likeIconView.isSelected = isLiked
    }

    /**
     * All three analytics calls record the my-reviews entry point and run before the status check,
     * so they are sent even when the product cannot be opened. Only a status that passes
     * isSaleOrSoldOut opens the details page, followed by TickBus.publish(); any other status
     * shows the pay_error_message_buy toast.
     */
    fun openProductDetails(product: Product) {
        environment.analyticsManager.sendProductDetailEvent(product.store.name, AnalyticsEvent.POINT_VALUE_MY_REVIEWS.value, product.id)
        environment.analyticsManager.cartTracker.saveCartPoint(AnalyticsEvent.POINT_VALUE_MY_REVIEWS.value)
        environment.analyticsManager.setEntrancePoint(AnalyticsEvent.POINT_VALUE_MY_REVIEWS.value)
        if (ProductPricing.run { product.status.isSaleOrSoldOut() }) {
            itemView.context.startActivity(Intent(itemView.context, ProductDetailsActivity::class.java).apply {
                putExtra("product_id", product.id)
            })
            TickBus.publish()
        } else {
            showToast(R.string.pay_error_message_buy)
        }
    }
}
