/*
 * A home onboarding row. Tapping its llAllView area opens the coordi recommend screen through
 * ProductNavigator, using the row's own context. Binding stores the item in the layout's
 * data-binding variable.
 */
package com.norlanor.norvovia.ui.viewholders.home

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.databinding.HomeOnboardingCoordiRecommendBinding
import com.norlanor.norvovia.onClick as setDebouncedClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import utils.ProductNavigator

class HomeOnboardingCoordiRecommendViewHolder(parent: ViewGroup) :
    BaseViewHolder2<HomeOnboardingCoordiRecommendBinding>(parent, LayoutIds.home_onboarding_coordi_recommend) {

    init {
        binding.llAllView.setDebouncedClickListener {
            ProductNavigator.openCoordiRecommend(itemView.context)
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
