/*
 * Binds a coordination recommendation row whose reload link and more button are wired once at
 * construction. Both handlers read binding.item when tapped, so they follow rebinding without
 * registering new listeners.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.databinding.CoordiRecommendBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R.layout as LayoutIds

class ClosetBodyCoordiRecommendViewHolder constructor(
    parent: ViewGroup,
    val viewModel: ViewModel? = null
) : BaseViewHolder2<CoordiRecommendBinding>(parent, LayoutIds.closet_body_coordi_recommend) {

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    init {
        setLifecycleOwner()
        // With no bound item the reload is skipped, but p1(0) still runs afterwards.
        binding.tvReload.onClick {
            binding.item.apply {
                this?.reload()
            }
            binding.rvCoordi.p1(0)
        }

        // Only a ClosetFragmentViewModel with a bound item reacts, and any exception thrown by
        // onClickMoreCoordi is caught and dropped.
        binding.clMoreButton.onClick {
            if (viewModel is ClosetFragmentViewModel) {
                binding.item.apply {
                    this?.let {
                        runCatching {
                            viewModel.onClickMoreCoordi(it)
                        }
                    }
                }
            }
        }

        // Also runs once during construction, before any item has been bound.
        binding.rvCoordi.p1(0)

    }
}
