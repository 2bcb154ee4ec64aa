/*
 * Shows one product image: bindData takes the item's value as a path or URL string and has Glide
 * load it into the mainImage view with a cross-fade and the center-crop options from GlideOptions.
 * The BindToBaseView annotation names the presenter type, and nothing here calls it.
 */
package com.norlanor.norvovia.view_product.adapter.itemholder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ItemProductDetailMainImageBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.contract.ProductDetailMainImageItemHolderContract
import com.norlanor.norvovia.view_product.presenter.ProductDetailMainImageItemHolderPresenter

@BindToBaseView(ProductDetailMainImageItemHolderPresenter::class)
class ProductDetailMainImageItemHolder(itemView: View)
    : BaseViewHolder<ProductDetailMainImageItemHolderContract.Presenter>(itemView), ProductDetailMainImageItemHolderContract.View {

    private val binding = ItemProductDetailMainImageBinding.bind(itemView)

    override fun bindData(data: Any?) {
        // A null or non-String value throws on this cast, so callers pass only string paths.
        val path = data as String
        with(binding) {
            Glide
                .with(itemView.context)
                .load(path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.getCenterCropOptions())
                .into(mainImage)
        }
    }
}
