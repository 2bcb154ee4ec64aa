package com.norlanor.norvovia.ui.viewholders.v2

import android.view.View
import android.view.ViewGroup

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseCoordinationViewHolder

import com.norlanor.norvovia.utils.ToastHelper

import kg.ProductNavigator

import com.norlanor.norvovia.onClick as setClickListener
import tracking.AmplitudeEventMapper

import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.id as ViewIds

import uh.CoordiItemModel

import com.norlanor.norvovia.R.string as StringRes

import com.norlanor.norvovia.databinding.ItemRecommendCoordiBinding

import ff.AmplitudeManager.AmplitudeEventType

class RecommendCoordiViewHolder(parent: ViewGroup)
    : BaseCoordinationViewHolder<ItemRecommendCoordiBinding>(parent, LayoutIds.item_recommend_coordi) {

    init {
        bindingRequestManager()

        // coordi details
        binding.llCoordi.setClickListener { view ->
            binding.model?.let {
                runCatching {
                    ProductNavigator.openCoordiDetail(view.context, it.coordi.id, it.coordiPoint)
                    // The click point depends on the parent screen name and the coordi type.
                    // Navigation runs first, so a throw there skips the event.
                    sendCoordiClickEvent(getBottomSheetType(it.coordiType, it.parentScreenName), it.coordi)
                }
            }
        }

        //like event
        binding.imgLike.setClickListener {
            binding.model?.let {
                runCatching {
                    simpleLikeClick(binding.imgLike, it.coordi)
                    // This is read after simpleLikeClick, so the like event is sent only when the
                    // icon is unselected at that moment.
                    if (!binding.imgLike.isSelected) {
                        sendCoordiLikeEvent(getBottomSheetType(it.coordiType, it.parentScreenName), it.coordi)
                    }
                }
            }
        }

        // product details
        binding.setProductClickListener { view ->
            binding.model?.let {
                runCatching {
                    goProductDetail(view, it, it.parentScreenName)
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    override fun onRefreshLike() {
        simpleLikeChange(binding.imgLike, binding.model?.coordi)
    }

    /**
     * A pin holder parent maps to the plain bottom sheet and a product detail parent to the
     * item-detail variant. An option sheet parent depends on the type, "pin" or "cart". Any other
     * input gives NOT_SET.
     */
    private fun getBottomSheetType(type: String, parentScreenName: String): FAenums {
        return when (parentScreenName) {
            "BasePinViewHolder" -> FAenums.POINT_VALUE_RELATION_COORDI_BOTTOM_SHEET
            "ProductDetailActivity" -> FAenums.POINT_VALUE_RELATION_COORDI_BOTTOM_SHEET_ITEM_DETAIL
            "ProductOptionBottomSheetDialogFragment" -> {
                when (type) {
                    "pin" -> FAenums.POINT_VALUE_RELATION_COORDI_BOTTOM_SHEET
                    "cart" -> FAenums.POINT_VALUE_RELATION_COORDI_BOTTOM_SHEET_ITEM_DETAIL
                    else -> FAenums.NOT_SET
                }
            }
            else -> FAenums.NOT_SET
        }
    }

    private fun sendCoordiLikeEvent(likePoint: FAenums?, entity: CoordiV3Entity) {
        // getBottomSheetType never returns null, so this return is not taken for its results.
        // NOT_SET is sent as the point instead.
        likePoint ?: return
        amplitudeManager.send(FAenums.COORDI_LIKE) {
            put(FAenums.PARAM_POINT, likePoint)
            with(AmplitudeEventMapper) { addCoordi(entity) }
        }
    }

    private fun sendCoordiClickEvent(clickPoint: FAenums?, entity: CoordiV3Entity) {
        clickPoint ?: return
        amplitudeManager.send(FAenums.COORDI_CLICK) {
            put(FAenums.PARAM_POINT, clickPoint)
            with(AmplitudeEventMapper) { addCoordi(entity) }
        }
    }

    private fun sendProductClickEvent(clickPoint: FAenums?, entity: ProductV3Entity, detailPoint: String) {
        clickPoint ?: return
        amplitudeManager.send(FAenums.ITEM_CLICK) {
            put(FAenums.PARAM_POINT, clickPoint)
            with(AmplitudeEventMapper) { addProduct(entity) }
        }
        // This is sent after ITEM_CLICK and skipped along with it when clickPoint is null.
        amplitudeManager.trackType(AmplitudeEventType.ITEM_DETAIL, detailPoint)
    }

    fun goProductDetail(view: View, model: CoordiItemModel, parentScreenName: String) {
        // product_1 maps to slot 0 and product_2 to slot 1. Any other view id falls through to
        // slot 2.
        val index = when (view.id) {
            ViewIds.product_1 -> 0
            ViewIds.product_2 -> 1
            else -> 2
        }
        val product = model.productAt(index)
        val productId = product.id
        val isSoldOut = model.isSoldOut(index)

        // An id of 0 marks an empty slot: no toast, navigation or event.
        if (productId != 0L) {
            // A sold-out product only shows a toast. It neither navigates nor sends tracking.
            if (isSoldOut) ToastHelper.show(view.context, StringRes.soldOutProduct)
            else {
                ProductNavigator.openProductDetail(view.context, model.tabType, product)
                sendProductClickEvent(getBottomSheetType(model.coordiType, parentScreenName), model.productAt(index), model.detailPoint)
            }
        }
    }
}
