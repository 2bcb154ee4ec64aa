/*
 * Shows one of the user's written reviews and routes two taps. The modify label opens the review
 * editor with that review, and the product info area opens product detail and reports the click to
 * several analytics sinks. Listeners are set once in init and read the binding's current item at
 * tap time, so they follow whatever onBindView last assigned. Every tap handler is wrapped in
 * runCatching, so a failure is dropped rather than crashing the list.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.entity.write_review.WriteReviewV3Entity
import com.norvovia.model.entity.write_review.WriteReviewV3ProductEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.write_review.WriteReviewV2Activity
import analytics.AmplitudeManager
import com.norlanor.norvovia.onClick as setOnClick
import tracking.AmplitudeEventMapper
import mg.ItemClickEvent
import mg.UserContextEvent
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.MyWrittenReviewBinding

class MyWrittenReviewViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.my_written_review) {
    init {
        bindingRequestManager()

        (binding as MyWrittenReviewBinding).tvModify.setOnClick {
            (binding as MyWrittenReviewBinding).item?.let { myReview ->
                runCatching {
                    startReviewModify(myReview.review)
                }
            }
        }

        (binding as MyWrittenReviewBinding).llProductInfo.setOnClick {
            (binding as MyWrittenReviewBinding).item?.let { myReview ->
                runCatching {
                    startProductDetail(myReview.categoryType, myReview.review.product)
                }
            }
        }
    }

    /**
     * Does nothing for a null review; otherwise wraps the review in WriteReviewIntentModel and
     * starts WriteReviewV2Activity from the row's context.
     */
    private fun startReviewModify(review: WriteReviewV3Entity?) {
        if (review == null) return

        val intent = Intent(itemView.context, WriteReviewV2Activity::class.java)
        intent.putExtra("com_norlanor_norvovia_write_review_data", WriteReviewIntentModel(review))
        itemView.context.startActivity(intent)
    }

    /**
     * Opens the detail screen first, then sends the tracking events; a null product skips both.
     */
    private fun startProductDetail(categoryType: CategoryTabType, productEntity: WriteReviewV3ProductEntity?) {
        if(productEntity == null) return

        val product = toV3(productEntity)
        simpleSaleOrSoldOutPrdDetail(categoryType, product)

        // The same my-reviews constant fills all three event slots of the product event.
        analyticsManager.sendProductEvent(
            product,
            FAenums.POINT_VALUE_MY_REVIEWS,
            FAenums.POINT_VALUE_MY_REVIEWS,
            FAenums.POINT_VALUE_MY_REVIEWS
        )

        // Each event sink sits in its own runCatching, so a failure in the item-click event still
        // lets the item-detail and user-context tracking run.
        runCatching {
            val itemClickEventMapper = AmplitudeEventMapper.mapItemClick(categoryType, null)
            amplitudeManager.sendAnalyticsEvent(
                FAenums.ITEM_CLICK,
                ItemClickEvent(itemClickEventMapper, product, null)
            )
        }

        runCatching {
            val itemDetail = AmplitudeEventMapper.mapItemDetail(product, categoryType, null)
            amplitudeManager.trackEvent(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL, itemDetail)
        }

        runCatching {
            userContextV2Manager.track(UserContextEvent(product, null, categoryType))
        }

    }

    /**
     * Builds a ProductV3Entity from only the id, name, status and the store's id and name; every
     * other field takes the constructor's default.
     */
    private fun toV3(productEntity: WriteReviewV3ProductEntity): ProductV3Entity {
        val storeV3Entity = StoreV3Entity(
            productEntity.store.id,
            productEntity.store.name,
        )

        return ProductV3Entity(
            id = productEntity.id,
            name = productEntity.name,
            status = productEntity.status,
            store = storeV3Entity
        )
    }


    override fun onBindView(item: Any) {
        (binding as MyWrittenReviewBinding).setVariable(28, item)
    }

}
