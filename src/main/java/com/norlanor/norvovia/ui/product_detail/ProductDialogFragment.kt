package com.norlanor.norvovia.ui.product_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.norlanor.norvovia.R
import com.norlanor.norvovia.base.ViewModelBottomSheet
import com.norlanor.norvovia.databinding.DialogClosetSimpleAddBinding
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.closet.ClosetUpdateEntity

/**
 * The closet quick-add sheet of the product detail screen (written from its callers): shows the
 * product's image and adds the product to the member's closet through
 * ClosetSimpleAddDialogViewModel; the added closet entry goes back to [Callback].
 */
class ProductDialogFragment :
    ViewModelBottomSheet<ClosetSimpleAddDialogViewModel, DialogClosetSimpleAddBinding>(R.layout.dialog_closet_simple_add) {

    interface Callback {
        fun onClosetUpdated(entity: ClosetUpdateEntity)
    }

    override val viewModel: ClosetSimpleAddDialogViewModel by viewModels()
    private var callback: Callback? = null
    private var product: ProductDetailEntity? = null

    fun setViewModel(callback: Callback) = apply { this.callback = callback }

    fun setProduct(product: ProductDetailEntity) = apply { this.product = product }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setProductDetail(product)
        viewModel.imageData.observe(viewLifecycleOwner) { Glide.with(this).load(it).into(binding.ivProduct) }
        viewModel.closetUpdateEvent.observe(viewLifecycleOwner) {
            (it as? ClosetUpdateEntity)?.let { entity -> callback?.onClosetUpdated(entity) }
        }
        binding.btnClosetAdd.setOnClickListener { viewModel.clickClosetAdd() }
    }
}
