/*
 * Binds a product row in a deletable list. bindProduct stores the product and fills the image,
 * texts, divider and checkbox. A tap on the row passes the holder and that product to the
 * delegate.
 */
package com.norlanor.norvovia.view_mylookpin.adapter.item

import com.norlanor.norvovia.onClick
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.databinding.DeletableProductItemBinding
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.ProductViewBinder

class DeletableProductItemHolder(
    itemView: View,
    private val delegate: ProductItemHolderDelegate
) : RecyclerView.ViewHolder(itemView) {

    private val binding = DeletableProductItemBinding.bind(itemView)
    /**
     * Null until the first bindProduct, so a tap before then is ignored.
     */
    private var product: Product? = null

    init {
        // Set once in init and reads product at tap time, so it always reports the most recently
        // bound product.
        itemView.onClick {
            product?.let { delegate.onDeletableProductItemHolderItemClicked(this, it) }
        }
    }

    fun bindProduct(product: Product) {
        this.product = product
        binding.run {
            ProductViewBinder.loadProductImage(image, product)
            ProductViewBinder.setStoreName(detailText, product)
            ProductViewBinder.setProductName(subText, product)
            ProductViewBinder.setPriceStatus(titleText, product)
            divider.visibility = if (product.isSelected) View.VISIBLE else View.GONE
            // The checkbox shows only in edit mode, but its checked state follows isSelected
            // either way.
            checkBox.visibility = if (product.isMyPinEditMode) View.VISIBLE else View.GONE
            checkBox.isChecked = product.isSelected
        }
    }

    interface ProductItemHolderDelegate {
        fun onDeletableProductItemHolderItemClicked(holder: DeletableProductItemHolder, product: Product)
    }
}
