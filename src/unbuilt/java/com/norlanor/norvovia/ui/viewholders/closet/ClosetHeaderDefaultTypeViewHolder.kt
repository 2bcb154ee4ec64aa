/*
 * Binds the closet header. It gives the layout a centering scroller and, when the view model is a
 * ClosetFragmentViewModel, that view model as well, then wires the two add buttons. Both buttons
 * call onClickAdd: the regular add button passes false and the empty-state button passes true.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import interpolator.SmoothScrollInterpolator
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.databinding.HeaderDefaultTypeBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R.layout as LayoutIds
import rf.CenterSmoothScroller
import rf.SnapPosition

class ClosetHeaderDefaultTypeViewHolder constructor(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<HeaderDefaultTypeBinding>(parent, LayoutIds.closet_header_default_type) {

    /**
     * Although lazy, it is built during construction because init hands it to the binding right
     * away. Its snap, duration and interpolator settings apply to every scroll the layout runs
     * with it.
     */
    private val scroller by lazy {
        CenterSmoothScroller(itemView.context).apply {
            setSnapPosition(SnapPosition.CENTER)
            setScrollDuration(500)
            setScrollInterpolator(SmoothScrollInterpolator())
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    init {
        setLifecycleOwner()
        // 52: scroller variable, 59: view model variable
        binding.setVariable(52, scroller)
        // For a null or any other view model this layout variable is left unset, and both buttons
        // below do nothing.
        if (viewModel is ClosetFragmentViewModel) {
            binding.setVariable(59, viewModel)
        }
        binding.llClosetHeaderDefaultAddBtn.onClick {
            if (viewModel is ClosetFragmentViewModel) {
                viewModel.onClickAdd(false)
            }
        }
        binding.tvClosetHeaderEmptyBtn.onClick {
            if (viewModel is ClosetFragmentViewModel) {
                viewModel.onClickAdd(true)
            }
        }
    }
}
