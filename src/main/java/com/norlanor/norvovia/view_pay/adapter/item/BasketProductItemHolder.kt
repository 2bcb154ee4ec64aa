/*
 * Renders one basket product row. bindData fills in the name, the first option and the thumbnail,
 * then calls updatePriceState. That method either shows the formatted current and previous totals
 * or greys out and strikes through the row. Image and button clicks go to the presenter, while
 * checkbox clicks go to the delete-selection listener. The contract's view methods let the
 * presenter open a delete confirmation, toggle a loading dialog, show a toast or open product
 * details. The checkbox state lives in the checked field, so updateChecked must run before
 * bindData for the new state to appear.
 */
package com.norlanor.norvovia.view_pay.adapter.item

import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.norlanor.norvovia.R
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.databinding.ItemBasketProductBinding
import com.norlanor.norvovia.dialog.LoadingDialog
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_pay.contract.BasketProductItemHolderContract
import com.norlanor.norvovia.view_pay.presenter.BasketProductItemHolderPresenter
import com.norlanor.norvovia.view_product.ProductDetailsActivity

@BindToBaseView(BasketProductItemHolderPresenter::class)
class BasketProductItemHolder(
    itemView: View,
    private val onDeletableItemClickListener: DeletableItemClickListener<PartnerProductWithSelectedOption>
) : BaseViewHolder<BasketProductItemHolderContract.Presenter>(itemView),
    BasketProductItemHolderContract.View {

    private val binding = ItemBasketProductBinding.bind(itemView)

    /**
     * Written only by updateChecked and copied to the checkbox only in bindData, so a change
     * becomes visible on the next rebind.
     */
    private var checked: Boolean = false

    /**
     * Built on the first showLoading call, so rows that never load never create a dialog.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(itemView.context) }

    private fun updatePriceState(productWithCoupons: PartnerProductWithSelectedOption) {

        // A null product, or an option with null data or null stock, counts as unavailable. An
        // empty option list passes the stock check because all() is true on an empty list.
        val partnerProduct = productWithCoupons.partnerProduct
        // Shown as available only when orderable and every selected option is still in stock
        if (partnerProduct != null &&
            with(ProductPricing) { partnerProduct.isOrderable() } &&
            productWithCoupons.selectedOptions.all {
                (it.data?.stockCount ?: 0) > 0
            }
        ) {
            with(binding) {
                optionText.isVisible = false

                discountText.setTextColor(ResourcesCompat.getColor(discountText.resources, R.color.text_color_gray_8, null))
                // Resetting paintFlags to 0 clears strike-through left over from the unavailable
                // branch when the holder is recycled, but it also drops any other flags.
                discountText.paintFlags = 0
                nameText.setTextColor(ResourcesCompat.getColor(nameText.resources, R.color.text_color_gray_8, null))
                nameText.paintFlags = 0
                deliveryText.setTextColor(ResourcesCompat.getColor(deliveryText.resources, R.color.text_color_gray_7, null))
                deliveryText.paintFlags = 0
                thumbnailImage.clearColorFilter()

                // A null isOnEventSale is treated as false.
                quantityText.isVisible = productWithCoupons.partnerProduct?.isOnEventSale ?: false
                originalPriceText.visibility = View.VISIBLE
                val totalPrice = ProductPricing.calculateTotalPrice(productWithCoupons)
                val totalPrevPrice = ProductPricing.calculateTotalPrevPrice(productWithCoupons)
                // If the totals are equal, only the current total is shown. If totalPrice is 9000
                // and totalPrevPrice is 10000, priceText shows 10000 struck through and
                // originalPriceText shows 9000.
                if (totalPrice == totalPrevPrice) {
                    priceText.isVisible = false
                } else {
                    priceText.isVisible = true
                    // OR adds strike-through while keeping the view's other paint flags.
                    priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    priceText.text = NumberFormatter.formatWithPattern(
                        totalPrevPrice,
                        this@BasketProductItemHolder.getString(R.string.price_format)
                    )
                }
                // originalPriceText always holds the current total, not the previous one.
                originalPriceText.text = NumberFormatter.formatWithPattern(
                    totalPrice,
                    this@BasketProductItemHolder.getString(R.string.price_format)
                )
            }
        } else {
            // Unavailable rows show optionText, grey and strike through the three text views, and
            // dim the image.
            binding.optionText.isVisible = true
            binding.discountText.setTextColor(ResourcesCompat.getColor(binding.discountText.resources, R.color.text_color_gray_4, null))
            binding.discountText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.nameText.setTextColor(ResourcesCompat.getColor(binding.nameText.resources, R.color.text_color_gray_4, null))
            binding.nameText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.deliveryText.setTextColor(ResourcesCompat.getColor(binding.deliveryText.resources, R.color.text_color_gray_4, null))
            binding.deliveryText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            // The tint stays on the image until the available branch calls clearColorFilter.
            binding.thumbnailImage.setColorFilter(
                ResourcesCompat.getColor(binding.thumbnailImage.resources, R.color.background_color_alpha_50_ffffff, null)
            )

            binding.quantityText.isVisible = false
            binding.priceText.isVisible = false
            // INVISIBLE rather than GONE keeps the price column's space, so the row layout does
            // not shift.
            binding.originalPriceText.visibility = View.INVISIBLE
        }
    }

    override fun showDeleteConfirm(productWithCoupons: PartnerProductWithSelectedOption) {

        // Only the positive button reaches the presenter; cancel just dismisses the dialog.
        DialogManager.createConfirmDialog(
            itemView.context,
            R.string.basket_title_delete,
            R.string.basket_message_delete
        )
            .setPositiveButton(R.string.common_dialog_ok) { _: DialogInterface, _: Int ->
                presenter.onDeleteConfirmClicked(productWithCoupons)
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    /**
     * The cast makes the call resolve to the showToast extension declared for
     * RecyclerView.ViewHolder.
     */
    override fun showMessage(message: String) {
        (this as RecyclerView.ViewHolder).showToast(message)
    }

    override fun bindData(data: Any?) {
        // Throws for null or any other type.
        data as PartnerProductWithSelectedOption

        with(binding) {
            discountText.text = data.partnerProduct?.name
            // Only the first selected option is shown. With no options, the name is null and the
            // count falls back to 0.
            nameText.text = data.selectedOptions.firstOrNull()?.optionName
            deliveryText.text = getString(R.string.message_option_count, data.selectedOptions.firstOrNull()?.selectedCount ?: 0)
            Glide.with(thumbnailImage.context)
                .load(data.partnerProduct?.info?.images?.main?.firstOrNull())
                .transition(withCrossFade())
                .apply(GlideOptions.roundedCorners2dp(itemView.context))
                .into(thumbnailImage)

            // Runs after the text is set and restyles on every bind, because recycled holders keep
            // the previous row's colors and flags.
            updatePriceState(data)
            selectCheckBox.isChecked = checked
            // Listeners are replaced on each bind so they capture the current item, not the one
            // from a previous bind.
            thumbnailImage.onClick {
                presenter.onProductImageClicked(data)
            }
            addButton.onClick {
                presenter.onDeleteClicked(data)
            }
            selectCheckBox.onClick {
                onDeletableItemClickListener.onDeletableItemClick(data)
            }
        }
    }

    /**
     * Changes only the stored state and does not touch the checkbox view.
     */
    fun updateChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * The id travels as a Long extra under the key "product_id".
     */
    override fun navigateToProduct(productId: Long) {
        val intent = Intent(itemView.context, ProductDetailsActivity::class.java)
        intent.putExtra("product_id", productId)
        this.startActivity(intent)
    }
}
