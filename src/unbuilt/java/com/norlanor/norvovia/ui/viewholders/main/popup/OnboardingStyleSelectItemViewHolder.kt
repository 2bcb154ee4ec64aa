/*
 * Binds a style choice row, reports taps to the age-input style selection view model, then redraws
 * the row. A full bind sets the item variable. A payload bind redraws only when one payload equals
 * the bound item, so an adapter can refresh just the rows whose selection changed without
 * rebinding them.
 */
package com.norlanor.norvovia.ui.viewholders.main.popup

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main.popup.MainAgeInputV2RootDialog.AgeInputStyleSelectFragment.AgeInputStyleSelectFragmentViewModel
import dh.StyleSelectItem
import com.norlanor.norvovia.onClick as click
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.UiModel
import com.norlanor.norvovia.databinding.OnboardingStyleSelectItemBinding

class OnboardingStyleSelectItemViewHolder(
    parent: ViewGroup,
    val viewModel: ViewModel? = null
) : BaseViewHolder2<OnboardingStyleSelectItemBinding>(parent, LayoutIds.onboarding_style_select_item) {

    init {
        bindingRequestManager()
        setLifecycleOwner()

        binding.root.click {
            binding.item?.let { styleSelectItem ->
                runCatching {
                    when (viewModel) {
                        is AgeInputStyleSelectFragmentViewModel -> {
                            viewModel.onStyleSelected(styleSelectItem)
                        }
                    }

                    // This redraw runs whether or not the view model matched. It is skipped only
                    // when onStyleSelected throws, because runCatching then abandons the rest of
                    // the block.
                    binding.invalidateAll()
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        // With no item bound there is nothing to compare payloads against, so no refresh happens.
        val item = binding.item ?: return

        // Refresh only when one of the payloads is this holder's item
        val uiModel = payloads.find { it is StyleSelectItem && it == item } as UiModel?

        uiModel?.let {
            binding.invalidateAll()
        }
    }
}
