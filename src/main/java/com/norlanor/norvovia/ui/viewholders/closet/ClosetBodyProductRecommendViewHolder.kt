package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.ProductRecommendBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class ClosetBodyProductRecommendViewHolder constructor(
    parent: ViewGroup
) : BaseViewHolder2<ProductRecommendBinding>(parent, R.layout.closet_body_product_recommend) {

    override fun onBindView(item: Any) {
        // smoothScrollToPosition(0) runs on every bind, before the new item is set, not only at creation.
        binding.rvProduct.smoothScrollToPosition(0)
        binding.setVariable(BR.item, item)
    }
}
