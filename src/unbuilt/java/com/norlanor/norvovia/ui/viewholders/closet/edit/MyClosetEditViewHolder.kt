/*
 * Shows one closet item in an editable list and turns its taps into edit actions, navigation and
 * tracking. onBindView stores the item as the layout's viewModel variable, and every listener
 * reads itemBinding.viewModel when it fires, so taps always act on the most recently bound item.
 * Long press, color-filter taps and delete taps pass that item to the constructor's view model,
 * but only when it is a MyClosetEditViewModel. Image taps open the product and send tracking
 * events only while the item is not selected. The tooltip button shows the item's colors and
 * detail keywords in a Balloon.
 */
package com.norlanor.norvovia.ui.viewholders.closet.edit

import androidx.databinding.ViewDataBinding

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ClosetModel
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.edit.MyClosetEditViewModel
import com.skydoves.balloon.Balloon

import ji.BalloonFactory

import kg.ProductNavigator

import com.norlanor.norvovia.onClick as setOnClick
import tracking.AmplitudeEventMapper
import mg.CoordiFaEventMapper
import mg.UserContextEvent

import re.CategoryTabType

import com.norlanor.norvovia.R.layout as LayoutIds

import com.norlanor.norvovia.R.string as StringRes

import com.norlanor.norvovia.databinding.MyClosetEditItemBinding

import com.norlanor.norvovia.BR

class MyClosetEditViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_my_closet_edit) {

    /**
     * Created on the first tooltip tap and then reused; each show sets new text and builds a fresh
     * Balloon from it.
     */
    private val toolTip: Balloon.Builder by lazy(ToolTipFactory())

    /**
     * This cast throws a ClassCastException if the inflated binding is not a
     * MyClosetEditItemBinding.
     */
    private val itemBinding: MyClosetEditItemBinding
        get() = binding as MyClosetEditItemBinding


    init {
        setLifecycleOwner()
        bindingRequestManager()
        itemBinding.clMyClosetEdit.setOnLongClickListener {
            // runCatching swallows any exception from onItemDragStart, so a failed drag start
            // cannot crash the long-press handler.
            if (viewModel is MyClosetEditViewModel) itemBinding.viewModel?.runCatching { viewModel.onItemDragStart(this@MyClosetEditViewHolder, this) }
            // Returning false leaves the long press unconsumed.
            false
        }

        // These listeners hold the constructor's view model, so when it is null or of another
        // type, color-filter and delete taps do nothing.
        itemBinding.clColorFilter.setOnClick(ColorFilterClickListener(viewModel))
        itemBinding.ivTooltipBtn.setOnClick(ToolTipButtonClickListener())
        itemBinding.clMyClosetEditDelete.setOnClick(DeleteClickListener(viewModel))
        itemBinding.ivMyClosetEditItemImg.setOnClick(ItemImageClickListener())
    }

    override fun onBindView(item: Any) {
        // The bound item is the layout's viewModel variable
        itemBinding.setVariable(BR.viewModel, item)
    }


    private inner class ToolTipFactory : () -> Balloon.Builder {
        override fun invoke(): Balloon.Builder {
            return BalloonFactory.create(itemView.context)
        }

    }

    private inner class ToolTipButtonClickListener : (View) -> Unit {

        override fun invoke(view: View) {
            showToolTip(view)
        }
    }


    /**
     * For colors red and blue and one detail keyword, pocket, the result is the color label with
     * ": red, blue", a line break, then the detail label with ": pocket". The result is empty when
     * the model or memberClothesInfo is null.
     */
    private fun genToolTipMessage(): String {
        val result = StringBuilder()
        itemBinding.viewModel?.model?.memberClothesInfo?.run {
            if (colors.isNotEmpty()) {
                result.append(itemView.context.getString(StringRes.colorLabel) + ": ")
                result.append(colors.joinToString(", "))
            }

            if (!detailInfos.isNullOrEmpty()) {
                // The separator is added only when a color line came first, so a message with
                // details alone has no leading blank line.
                if (result.isNotEmpty()) result.append(System.lineSeparator())
                result.append(itemView.context.getString(StringRes.detailLabel) + ": ")
                result.append(detailInfos?.map { it.keyword }?.joinToString(", "))
            }
        }
        return result.toString()
    }

    private fun showToolTip(view: View) {
        val message = genToolTipMessage()
        // An empty message shows no tooltip.
        if (message.isNotEmpty()) {
            toolTip.setText(message).build().showAlignBottom(view)
        }
    }

    private inner class ItemImageClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            // Both actions run only when selected holds exactly false; a null view model or a null
            // LiveData value skips them.
            if (itemBinding.viewModel?.selected?.value == false) {
                // runCatching keeps a navigation failure from stopping the tracking call on the
                // next line.
                itemBinding.viewModel?.model?.productId?.runCatching { ProductNavigator.openProduct(view.context, this) }
                itemBinding.viewModel?.tabType?.runCatching { sendClosetItemClickEvent(this) }
            }
        }
    }

    private inner class ColorFilterClickListener(private val viewModel: ViewModel?) : (View) -> Unit {
        override fun invoke(view: View) {
            if (viewModel is MyClosetEditViewModel) itemBinding.viewModel?.runCatching { viewModel.onItemClick(this) }
        }
    }

    private inner class DeleteClickListener(private val viewModel: ViewModel?) : (View) -> Unit {
        override fun invoke(view: View) {
            if (viewModel is MyClosetEditViewModel) itemBinding.viewModel?.runCatching { viewModel.onItemFocused(this) }
        }
    }

    /**
     * Sends three events in order: an Amplitude item click, a select-item analytics event, and a
     * user-context event. Order-type items use orderProduct.product, and other types wrap
     * memberClothesInfo in a ProductV3Entity; when that source is null, the matching event is
     * skipped.
     */
    private fun sendClosetItemClickEvent(tabType: CategoryTabType) {
        itemBinding.viewModel?.model?.run {
            amplitudeManager.send(FAenums.ITEM_CLICK, ItemClickEventParams(this))
            if (type == ClosetModel.TYPE_ORDER) {
                orderProduct?.product?.let { product ->
                    val itemTabType = CategoryTabType.PRD_CLOSET_EDIT_PURCHASE_ITEM
                    val faEvent = CoordiFaEventMapper.toFaEvent(itemTabType)
                    // When the tab type maps to NOT_SET, no analytics event is sent.
                    if (faEvent != FAenums.NOT_SET) {
                        when (itemTabType) {
                            CategoryTabType.PRD_RANKING_TAB -> analyticsManager.sendRankingSelectItem(product, "")
                            else -> analyticsManager.sendSelectItem(product, faEvent)
                        }
                    }
                }
            } else {
                memberClothesInfo?.let { info ->
                    val product = ProductV3Entity(info)
                    val itemTabType = CategoryTabType.PRD_CLOSET_EDIT_REGISTER_ITEM
                    val faEvent = CoordiFaEventMapper.toFaEvent(itemTabType)
                    if (faEvent != FAenums.NOT_SET) {
                        when (itemTabType) {
                            CategoryTabType.PRD_RANKING_TAB -> analyticsManager.sendRankingSelectItem(product, "")
                            else -> analyticsManager.sendSelectItem(product, faEvent)
                        }
                    }
                }
            }

            if (type == ClosetModel.TYPE_ORDER) {
                orderProduct?.product?.let { product ->
                    val tracking = UserContextTracking(idSource = id)
                    // Failures in sending the user-context event are swallowed, so the click
                    // handler returns normally.
                    kotlin.runCatching { userContextV2Manager.send(UserContextEvent(product, tracking, CategoryTabType.PRD_CLOSET_EDIT_PURCHASE_ITEM)) }
                }
            } else {
                memberClothesInfo?.let { info ->
                    val product = ProductV3Entity(info)
                    val tracking = UserContextTracking(idSource = id)
                    kotlin.runCatching { userContextV2Manager.send(UserContextEvent(product, tracking, CategoryTabType.PRD_CLOSET_EDIT_REGISTER_ITEM)) }
                }
            }
        }
    }

    private class ItemClickEventParams(private val model: ClosetModel) : (AmplitudeEventBuilder) -> Unit {
        override fun invoke(builder: AmplitudeEventBuilder) {
            // TYPE_MANUAL maps to the register-item point value; every other type, TYPE_ORDER
            // included, maps to the purchase-item value.
            builder.addParam(FAenums.PARAM_POINT, if (model.type == ClosetModel.TYPE_MANUAL) FAenums.POINT_VALUE_CLOSET_REGISTER_ITEM_EDIT else FAenums.POINT_VALUE_CLOSET_PURCHASE_ITEM_EDIT)
            // Product params are added only when the product source for this type is present.
            if (model.type == ClosetModel.TYPE_ORDER) {
                AmplitudeEventMapper.sendProductParams(builder, model.orderProduct?.product)
            } else {
                model.memberClothesInfo?.let { AmplitudeEventMapper.sendProductParams(builder, ProductV3Entity(it)) }
            }
        }
    }

}
