/*
 * Shows a card with a product's image, name, option/quantity label and store name, plus two edit
 * fields whose contents are reported together to a listener. The card can be filled from an order
 * product or from an existing review, each mapping its own model fields onto the same views. Both
 * text watchers and setUserableInfo call onHeightWeightChanged with the current text of both
 * fields, so the listener always gets the full pair rather than only the changed field.
 */
package com.norlanor.norvovia.customview.review

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ReviewInfoBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.UserableInfoData

class ReviewInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReviewInfoBinding.inflate(LayoutInflater.from(context), this, true)

    var userableInfoChangedListener: UserableInfoChangedListener? = null

    init {
        // 16dp of bottom padding is converted to pixels so the card's spacing scales with screen
        // density.
        setPadding(0, 0, 0, DisplayUtil.dpToPx(context, 16f))
        setBackgroundResource(R.drawable.bg_card)

        // The watchers are attached once. They read the listener at each event, so a listener
        // assigned after construction still receives changes.
        addEditTextWatchers()
    }

    private fun addEditTextWatchers() {
        binding.firstEditText.addTextChangedListener(object : TextWatcher {
            // The first field is reported as height, paired with whatever the second field holds
            // at that moment.
            override fun afterTextChanged(s: Editable?) {
                userableInfoChangedListener?.onHeightWeightChanged(
                        s.toString(),
                        binding.secondEditText.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.secondEditText.addTextChangedListener(object : TextWatcher {
            // The mirror of the first watcher: the second field's new text is reported as weight,
            // paired with the first field's current text.
            override fun afterTextChanged(s: Editable?) {
                userableInfoChangedListener?.onHeightWeightChanged(
                        binding.firstEditText.text.toString(),
                        s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * A null or empty main image list passes null to Glide.
     */
    fun setDataFromOrderProducts(orderProduct: OrderProducts) =
        with(binding) {
            // The first main image is loaded with a cross-fade and center crop into the icon view.
            Glide.with(iconImageView)
                .load(orderProduct.product?.images?.main?.firstOrNull())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.getCenterCropOptions())
                .into(iconImageView)

            actionTextView.text = orderProduct.product?.name

            // The option name and selected count from the order are passed to NumberFormatter to
            // build the quantity label.
            labelTextView.text = NumberFormatter.formatQuantity(
                context,
                orderProduct.option?.name,
                orderProduct.option?.selectedCount
            )

            // The store name is inserted into the store_name_format string resource.
            cancelTextView.text = context.getString(R.string.store_name_format, orderProduct.product?.store?.name)
        }

    fun setDataFromReview(orderProductReviews: OrderProductReviews) =
        with(binding) {
            // The review path loads the product's single photoUrl instead of the order product's
            // image list.
            Glide.with(iconImageView)
                .load(orderProductReviews.product?.photoUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.getCenterCropOptions())
                .into(iconImageView)

            actionTextView.text = orderProductReviews.product?.name

            // The label comes from the options stored with the ordered product at order time.
            labelTextView.text = NumberFormatter.formatQuantity(
                context,
                orderProductReviews.orderProduct?.oldProductOptions?.selectedOptionStr,
                orderProductReviews.orderProduct?.oldProductOptions?.selectedCount
            )

            cancelTextView.text = context.getString(R.string.store_name_format, orderProductReviews.product?.store?.name)
        }

    fun setUserableInfo(userableInfoData: UserableInfoData) {
        // Null height or weight leaves the field empty, and setText fires the watchers. Filling
        // the first field reports new height with old weight, and filling the second reports both
        // new values.
        binding.firstEditText.setText(userableInfoData.userableInfo.height?.toString() ?: "")
        binding.secondEditText.setText(userableInfoData.userableInfo.weight?.toString() ?: "")

        // This explicit call comes after the watcher calls, so an attached listener is notified
        // three times per setUserableInfo. The last call carries both new values.
        userableInfoChangedListener?.onHeightWeightChanged(
            binding.firstEditText.text.toString(),
            binding.secondEditText.text.toString()
        )
    }

    /**
     * The listener receives raw field text, so empty strings reach it unparsed.
     */
    interface UserableInfoChangedListener {
        fun onHeightWeightChanged(height: String, weight: String)
    }
}
