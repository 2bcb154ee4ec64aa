/*
 * Header row with a closet title and count, offering an info icon and an edit link. The info icon
 * opens ClosetInfoDialog and then logs a tooltip event; the edit link forwards to
 * ClosetFragmentViewModel.onClickEditMyCloset when that is the view model passed in.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import ej.ClosetInfoDialog
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ClosetHeaderTitleCountBinding

class ClosetHeaderTitleCountViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.closet_header_title_count) {
    init {
        (binding as ClosetHeaderTitleCountBinding).ivInfo.setOnClick {
            try {
                val context = it.context
                val dialog = ClosetInfoDialog(context)
                // The dialog closes on back press or on a tap outside it.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
                // Logged only after show() returns, so a failure while building or showing the
                // dialog skips the event.
                sendClosetInfoClickEvent()
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
        (binding as ClosetHeaderTitleCountBinding).tvModify.setOnClick {
            if (viewModel is ClosetFragmentViewModel) {
                viewModel.onClickEditMyCloset()
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetHeaderTitleCountBinding).setVariable(28, item)
    }

    /**
     * The same tooltip event with the closet-main point goes to both analyticsManager and
     * amplitudeManager.
     */
    private fun sendClosetInfoClickEvent() {
        analyticsManager.sendSimpleClickEventV2(FAenums.TOOLTIP) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        }
        amplitudeManager.send(FAenums.TOOLTIP) {
            addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        }

    }
}
