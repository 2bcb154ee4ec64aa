/*
 * Binds a recommendation title row: the holder inflates closet_body_recommend_title through
 * BaseViewHolder2 and hands each bound item to the layout's item variable unchanged.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.RecommendTitleBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

class ClosetBodyRecommendTitleViewHolder constructor(
    parent: ViewGroup
) : BaseViewHolder2<RecommendTitleBinding>(parent, R.layout.closet_body_recommend_title) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
