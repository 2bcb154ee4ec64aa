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

    private var checked: Boolean = false

    /**
     * Created on the first showLoading call, not when the holder is built.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(itemView.context) }

    private fun updatePriceState(productWithCoupons: PartnerProductWithSelectedOption) {

        // An empty option list passes the stock check, and an option with null data counts as zero
        // stock.
        val partnerProduct = productWithCoupons.partnerProduct
        // Shown as available only when orderable and every selected option is still in stock
        if (partnerProduct != null &&
            with(ProductPricing) { partnerProduct.isOrderable() } &&
            productWithCoupons.selectedOptions.all {
                (it.data?.stockCount ?: 0) > 0
            }
        ) {
            with(binding) {
                // Holders are recycled, so this branch must undo everything the sold-out branch
                // sets: strike-through flags, grey colours and the image filter.
                soldOut.isVisible = false

                productName.setTextColor(ResourcesCompat.getColor(productName.resources, R.color.text_color_gray_8, null))
                productName.paintFlags = 0
                option.setTextColor(ResourcesCompat.getColor(option.resources, R.color.text_color_gray_8, null))
                option.paintFlags = 0
                totalCount.setTextColor(ResourcesCompat.getColor(totalCount.resources, R.color.text_color_gray_7, null))
                totalCount.paintFlags = 0
                productImage.clearColorFilter()

                saleBadge.isVisible = productWithCoupons.partnerProduct?.isOnEventSale ?: false
                price.visibility = View.VISIBLE
                val totalPrice = ProductPricing.calculateTotalPrice(productWithCoupons)
                val totalPrevPrice = ProductPricing.calculateTotalPrevPrice(productWithCoupons)
                // Equal totals mean no discount, so the struck-through previous price is hidden.
                if (totalPrice == totalPrevPrice) {
                    prevPrice.isVisible = false
                } else {
                    prevPrice.isVisible = true
                    // OR keeps the view's other paint flags while adding strike-through.
                    prevPrice.paintFlags = prevPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    prevPrice.text = NumberFormatter.formatWithPattern(
                        totalPrevPrice,
                        this@BasketProductItemHolder.getString(R.string.price_format)
                    )
                }
                price.text = NumberFormatter.formatWithPattern(
                    totalPrice,
                    this@BasketProductItemHolder.getString(R.string.price_format)
                )
            }
        } else {
            binding.soldOut.isVisible = true
            binding.productName.setTextColor(ResourcesCompat.getColor(binding.productName.resources, R.color.text_color_gray_4, null))
            binding.productName.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.option.setTextColor(ResourcesCompat.getColor(binding.option.resources, R.color.text_color_gray_4, null))
            binding.option.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.totalCount.setTextColor(ResourcesCompat.getColor(binding.totalCount.resources, R.color.text_color_gray_4, null))
            binding.totalCount.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.productImage.setColorFilter(
                ResourcesCompat.getColor(binding.productImage.resources, R.color.background_color_alpha_50_ffffff, null)
            )

            binding.saleBadge.isVisible = false
            binding.prevPrice.isVisible = false
            // INVISIBLE keeps the price's layout space, so the row does not shift when a product
            // sells out.
            binding.price.visibility = View.INVISIBLE
        }
    }

    override fun showDeleteConfirm(productWithCoupons: PartnerProductWithSelectedOption) {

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

    override fun showMessage(message: String) {
        (this as RecyclerView.ViewHolder).showToast(message)
    }

    override fun bindData(data: Any?) {
        data as PartnerProductWithSelectedOption

        with(binding) {
            productName.text = data.partnerProduct?.name
            option.text = data.selectedOptions.firstOrNull()?.optionName
            // Only the first selected option is shown; with none, the count reads 0.
            totalCount.text = getString(R.string.message_option_count, data.selectedOptions.firstOrNull()?.selectedCount ?: 0)
            Glide.with(productImage.context)
                .load(data.partnerProduct?.info?.images?.main?.firstOrNull())
                .transition(withCrossFade())
                .apply(GlideOptions.roundedCorners2dp(itemView.context))
                .into(productImage)

            updatePriceState(data)
            check.isChecked = checked
            // Listeners are re-set on every bind so they capture the current item, not the one a
            // recycled holder showed before.
            productImage.onClick {
                presenter.onProductImageClicked(data)
            }
            delete.onClick {
                presenter.onDeleteClicked(data)
            }
            // Checkbox taps go to the list-level listener rather than the presenter.
            check.onClick {
                onDeletableItemClickListener.onDeletableItemClick(data)
            }
        }
    }

    /**
     * Only stores the flag; the checkbox shows it on the next bindData, so call this before
     * binding.
     */
    fun updateChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun navigateToProduct(productId: Long) {
        val intent = Intent(itemView.context, ProductDetailsActivity::class.java)
        // Passed as a Long extra, so it must be read back as a Long.
        intent.putExtra("product_id", productId)
        this.startActivity(intent)
    }
}
