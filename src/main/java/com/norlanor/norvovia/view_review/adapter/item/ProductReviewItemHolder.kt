/*
 * Binds one order-product review row: the writer's level and masked email, the optional body,
 * size, colour and shipping rows, the rating, content, date, like count and a grid of photo
 * thumbnails. bindData stores the review in orderProductReviews, which toggleLike reads for the
 * review id and which the lazy photoAdapter captures the first time it is used. Tapping the like
 * count shows a loading dialog and calls the presenter to like or unlike, based on the view's
 * selected state. The presenter's like callbacks dismiss the dialog and make the parent adapter
 * rebind this row, which rereads ViewedIdCache.
 */
package com.norlanor.norvovia.view_review.adapter.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.GridSpacingItemDecoration
import com.norlanor.norvovia.databinding.ProductReviewItemBinding
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.manager.ViewedIdCache
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_review.adapter.ProductReviewAdapter
import com.norlanor.norvovia.view_review.adapter.ProductReviewThumbnailAdapter
import com.norlanor.norvovia.view_review.contract.ProductReviewItemHolderContract
import com.norlanor.norvovia.view_review.presenter.ProductReviewItemHolderPresenter
import timber.log.Timber

@BindToBaseView(ProductReviewItemHolderPresenter::class)
class ProductReviewItemHolder(itemView: View, private val parentAdapter: ProductReviewAdapter) : BaseViewHolder<ProductReviewItemHolderContract.Presenter>(itemView), ProductReviewItemHolderContract.View {

    private val binding = ProductReviewItemBinding.bind(itemView)

    private val reviewUserInfoBinding = binding.headerView
    private val levelTextView = reviewUserInfoBinding.userNameText
    private val writerIdTextView = reviewUserInfoBinding.userGradeText

    private val messageTextView = binding.dateText
    private val likeCountTextView = binding.nameText
    private val photosRecyclerView = binding.reviewList

    private val evaluationInfoBinding = binding.footerView
    private val bodyOptionTextView = evaluationInfoBinding.bodyOption
    private val optionTextView = evaluationInfoBinding.option
    private val ratingBar = evaluationInfoBinding.rating
    private val updateDateTextView = evaluationInfoBinding.reviewUpdateDateTextView
    private val sizeTextView = evaluationInfoBinding.sizeOption
    private val colorTextView = evaluationInfoBinding.colorOption
    private val shippingTextView = evaluationInfoBinding.shippingOption

    private val bodyOptionRow = evaluationInfoBinding.bodyOptionRow
    private val sizeOptionRow = evaluationInfoBinding.sizeOptionRow
    private val colorOptionRow = evaluationInfoBinding.colorOptionRow
    private val shippingOptionRow = evaluationInfoBinding.shippingOptionRow

    private val progressDialog: LoadingDialog by lazy {
        LoadingDialog(itemView.context)
    }

    private val photoAdapter: ProductReviewThumbnailAdapter by lazy {
        // The thumbnail adapter is created once, from the first review bound to this holder. Later
        // binds reuse it and swap its sections in bindPhotos.
        ProductReviewThumbnailAdapter(orderProductReviews)
    }

    /**
     * Set at the start of every bindData. toggleLike and photoAdapter read it, so neither may run
     * before the first bind.
     */
    private lateinit var orderProductReviews: OrderProductReviews

    override fun bindData(data: Any?) {
        data as OrderProductReviews
        orderProductReviews = data

        val color: Int

        // With no member, the review fields are passed to Timber.d and an exception object to
        // Timber.e. Nothing is thrown, and binding goes on with level 0 and an empty writer id.
        if (data.member != null) {
            levelTextView.text = itemView.context.getString(R.string.order_point_level, orderProductReviews.member?.level)

            // The level is turned into a String before the colour lookup, and Color.parseColor
            // throws if the returned text is not a colour it can parse.
            color = Color.parseColor(ReviewPointManager.getLevelColor(orderProductReviews.member?.level.toString()))

            writerIdTextView.text = orderProductReviews.member?.emailMasked
        } else {
            Timber.d("Review Id : ${orderProductReviews.id}")
            Timber.d("Review Content : ${orderProductReviews.content}")
            Timber.d("Review OrderProduct OrderNum : ${orderProductReviews.orderProduct?.orderNum}")
            Timber.d("Review Product Id : ${orderProductReviews.product?.id ?: 0L}")
            Timber.d("Review Id : ${orderProductReviews.id}")
            Timber.e(NullPointerException("Review Member Is Null"))

            levelTextView.text = itemView.context.getString(R.string.order_point_level, 0)

            color = Color.parseColor(ReviewPointManager.getLevelColor("0"))

            writerIdTextView.text = ""
        }
        // mutate() gives this view its own drawable state, so the stroke colour set below does not
        // spread to other views sharing the same background. The stroke is 3 px wide.
        val background = levelTextView.background.mutate() as GradientDrawable
        levelTextView.setTextColor(color)
        background.setStroke(3, color)

        // Hidden first so that a recycled row whose review has no userableInfo, or no height and
        // weight, does not show the previous review's body line.
        bodyOptionRow.visibility = View.GONE
        orderProductReviews.userableInfo?.let {
            val builder = StringBuilder()
            // Height and weight are cut to whole numbers by toInt, so 170.9 becomes 170, and the
            // height is followed by a " / " separator.
            it.height?.toInt()?.let { h ->
                builder.apply {
                    append(itemView.context.getString(R.string.format_height, h))
                    append(" / ")
                }
            }
            it.weight?.toInt()?.let { w ->
                builder.append(itemView.context.getString(R.string.format_weight, w))
            }

            bodyOptionRow.visibility = if (builder.isNotEmpty()) View.VISIBLE else View.GONE
            bodyOptionTextView.text = builder
        }

        likeCountTextView.onClick {
            toggleLike()
        }

        // Cleared first so that a row with no option positions does not keep the text of an
        // earlier review.
        optionTextView.text = ""
        orderProductReviews.orderProduct?.oldProductOptions?.positions?.let {
            var tempString = ""
            // Worked case: positions ["Black", "M"] build "Black / M / ", and dropLast(3) leaves
            // "Black / M". An empty list gives an empty string.
            for (n in it) {
                tempString += "$n / "
            }
            optionTextView.text = itemView.context.getString(R.string.format_buyer_options, tempString.dropLast(3))
        }

        ratingBar.rating = orderProductReviews.satisfaction.toFloat()
        if (orderProductReviews.size.isNullOrEmpty()) {
            sizeOptionRow.visibility = View.GONE
        } else {
            sizeOptionRow.visibility = View.VISIBLE
            sizeTextView.text = itemView.context.getString(R.string.format_review_size_status, orderProductReviews.size)
        }
        if (orderProductReviews.color.isNullOrEmpty()) {
            colorOptionRow.visibility = View.GONE
        } else {
            colorOptionRow.visibility = View.VISIBLE
            colorTextView.text = itemView.context.getString(R.string.format_review_color_status, orderProductReviews.color)
        }
        if (orderProductReviews.shipping.isNullOrEmpty()) {
            shippingOptionRow.visibility = View.GONE
        } else {
            shippingOptionRow.visibility = View.VISIBLE
            shippingTextView.text = itemView.context.getString(R.string.format_review_shipping_status, orderProductReviews.shipping)
        }

        messageTextView.text = orderProductReviews.content ?: ""
        messageTextView.visibility = if (orderProductReviews.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateDateTextView.text = DateFormatter.formatDate(orderProductReviews.createdAt.toDateTime())

        // The liked state is whether ViewedIdCache holds this review id. It is stored as the
        // view's selected flag, which toggleLike then reads.
        val isLiked = ViewedIdCache.contains(orderProductReviews.id)
        updateLikeCount(isLiked, orderProductReviews.likeCount)

        bindPhotos(orderProductReviews)
    }

    /**
     * Both like callbacks dismiss the dialog and ask the parent adapter to rebind this position.
     * The rebind runs bindData again, which refreshes the count and the selected state.
     */
    override fun showLikeButton() {
        progressDialog.dismiss()
        parentAdapter.notifyItemChanged(adapterPosition)
    }

    override fun hideLikeButton() {
        progressDialog.dismiss()
        parentAdapter.notifyItemChanged(adapterPosition)
    }

    /**
     * The delete callbacks only close the loading dialog and leave the row as it is.
     */
    override fun showDeleteButton() {
        progressDialog.dismiss()
    }

    override fun hideDeleteButton() {
        progressDialog.dismiss()
    }

    private fun toggleLike() {
        progressDialog.show()
        // The selected flag picks the request: a selected (liked) view sends a delete, and an
        // unselected one sends a like. The dialog shown first stays up until a presenter callback
        // dismisses it.
        if (likeCountTextView.isSelected) {
            presenter.reqReviewLikeDelete(orderProductReviews.id)
        } else if (!likeCountTextView.isSelected) {
            presenter.reqReviewLike(orderProductReviews.id)
        }
    }

    private fun updateLikeCount(isLiked: Boolean, count: Int) {
        likeCountTextView.text = itemView.context.getString(R.string.format_review_like, count)
        likeCountTextView.isSelected = isLiked
    }

    /**
     * The layout manager must be a GridLayoutManager or the cast throws. Spacing is added only
     * when the list has no decoration yet, because holders are rebound many times and every add
     * would stack more spacing.
     */
    private fun bindPhotos(data: OrderProductReviews) {
        photosRecyclerView.adapter = photoAdapter
        (photosRecyclerView.layoutManager as GridLayoutManager).apply {
            if (photosRecyclerView.itemDecorationCount == 0) photosRecyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount,
                photosRecyclerView.resources.getDimension(R.dimen.item_spacing_2).toInt(),
                photosRecyclerView.resources.getDimension(R.dimen.item_spacing_2).toInt()))
        }
        // Any non-null photoUrls list, even an empty one, shows the grid. A null list hides it and
        // detaches the adapter, which the next bindPhotos attaches again.
        data.photoUrls?.let {
            photosRecyclerView.visibility = View.VISIBLE
            with(photoAdapter) {
                clearSections()
                appendSection(it)
            }

        } ?: run {
            photosRecyclerView.visibility = View.GONE
            photosRecyclerView.adapter = null
        }

    }
}
