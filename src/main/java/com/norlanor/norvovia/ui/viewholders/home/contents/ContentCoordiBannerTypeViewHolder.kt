/*
 * Binds a coordination banner row whose layout holds a nested RecyclerView, and makes that list
 * settle on one page per swipe.
 */
package com.norlanor.norvovia.ui.viewholders.home.contents

import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ContentCoordiBannerTypeBinding

class ContentCoordiBannerTypeViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ContentCoordiBannerTypeBinding>(parent, R.layout.content_coordi_banner_type) {

    init {
        // Attached once in init rather than on each bind, because a snap helper throws if the
        // RecyclerView already has a fling listener.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
