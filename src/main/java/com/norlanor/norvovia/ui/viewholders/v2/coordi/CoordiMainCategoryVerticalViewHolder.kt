/*
 * Binds a main-category item into a vertical row layout and hands row taps to a
 * CoordiCategoryViewModel. The click handler reads the item back from the binding, so a tap before
 * the first bind, or on a row whose bound item is null, does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_category.CoordiCategoryViewModel
import com.norlanor.norvovia.databinding.CoordiMainCategoryVerticalItemBinding
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.onClick as setClickListener
class CoordiMainCategoryVerticalViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.coordi_main_category_vertical_item) {

    init {
        setLifecycleOwner()
        itemView.setClickListener {
            val item =
                (binding as CoordiMainCategoryVerticalItemBinding).item ?: return@setClickListener
            // A missing view model (the default null) or one of any other type makes the tap a
            // no-op.
            if(viewModel is CoordiCategoryViewModel){
                viewModel.onMainCategoryClick(item)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the binding variable id of the bound item
        (binding as CoordiMainCategoryVerticalItemBinding).setVariable(BR.item, item)
    }
}
