package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import databinding.RecommendTitleBinding
import resources.LayoutIds

class ClosetBodyRecommendTitleViewHolder constructor(
    parent: ViewGroup
) : BaseViewHolder2<RecommendTitleBinding>(parent, LayoutIds.closetBodyRecommendTitle) {

    /**
     * Bind only sets the item; this holder registers no click handling.
     */
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
