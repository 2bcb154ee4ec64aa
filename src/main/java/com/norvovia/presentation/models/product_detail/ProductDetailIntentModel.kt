/*
 * Holds the product a detail screen should open, plus optional recommendation tracking values and
 * an entry-point value, and passes them between screens as a Parcelable. The id-only constructor
 * leaves every tracking field null. The constructor that takes a tab tag and a product entity
 * fills the tracking fields through the two private companion helpers. writeToParcel and the
 * creator's createFromParcel share one field order: a long followed by three nullable strings.
 * Equality and hashing cover all four fields.
 */
package com.norvovia.presentation.models.product_detail

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import re.CategoryTabType as TabUiTag

class ProductDetailIntentModel(
    val productId: Long,
    val trackingRecommendModel: String? = null,
    val trackingRecommendInfo: String? = null,
    val entrancePoint: String? = null
): Parcelable {

    /**
     * Use this when only the product id is known; the three tracking fields stay null.
     */
    constructor(
        id: Long
    ) : this(
        productId = id,
        trackingRecommendModel = null,
        trackingRecommendInfo = null,
        entrancePoint = null
    )

    /**
     * A delegating constructor cannot call instance members, so the helpers live in the companion
     * object. For example, a PRD_WITH_CATEGORY tag copies item.recommendModel and yields the
     * product-detail page value. A PRD_PIN_TAB tag yields a null recommend model and the PIN page
     * value.
     */
    constructor(
        uiTag: TabUiTag,
        item: ProductV3Entity
    ) : this(
        productId = item.id,
        trackingRecommendModel = recommendModelOf(uiTag, item),
        trackingRecommendInfo = item.recommendInfo,
        entrancePoint = pageValueOf(uiTag)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailIntentModel) return false

        if (productId != other.productId) return false
        if (trackingRecommendModel != other.trackingRecommendModel) return false
        if (trackingRecommendInfo != other.trackingRecommendInfo) return false
        if (entrancePoint != other.entrancePoint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        // A null field adds 0 to the hash, which matches equals treating two nulls as equal.
        result = 31 * result + (trackingRecommendModel?.hashCode() ?: 0)
        result = 31 * result + (trackingRecommendInfo?.hashCode() ?: 0)
        result = 31 * result + (entrancePoint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductDetailIntentModel(productId=$productId, trackingRecommendModel=$trackingRecommendModel, trackingRecommendInfo=$trackingRecommendInfo, entrancePoint=$entrancePoint)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the reads in ProductDetailCreator. writeString accepts null, so
        // the optional fields come back as null rather than as empty strings.
        parcel.writeLong(this.productId)
        parcel.writeString(this.trackingRecommendModel)
        parcel.writeString(this.trackingRecommendInfo)
        parcel.writeString(this.entrancePoint)
    }

    class ProductDetailCreator : Parcelable.Creator<ProductDetailIntentModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailIntentModel {
            return ProductDetailIntentModel(
                productId = parcel.readLong(),
                trackingRecommendModel = parcel.readString(),
                trackingRecommendInfo = parcel.readString(),
                entrancePoint = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductDetailIntentModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ProductDetailIntentModel> = ProductDetailCreator()

        /**
         * Pin-style tabs (pin tab, my products, my norvovia pin) report PIN. Basket and every other
         * tab report POINT_VALUE_PRODUCT_DETAIL.
         */
        private fun pageValueOf(uiTag: TabUiTag): String {
            return when (uiTag) {
                TabUiTag.PRD_PIN_TAB -> FAenums.PIN.value
                TabUiTag.PRD_BASKET -> FAenums.POINT_VALUE_PRODUCT_DETAIL.value
                TabUiTag.PRD_MY_PRODUCTS -> FAenums.PIN.value
                TabUiTag.PRD_MY_NORVOVIA_PIN -> FAenums.PIN.value
                else -> FAenums.POINT_VALUE_PRODUCT_DETAIL.value
            }
        }

        /**
         * Only the four recommendation tags copy the entity's recommendModel. Every other tag,
         * including the plain pin tab and the basket tab, yields null.
         */
        private fun recommendModelOf(uiTag: TabUiTag, entity: ProductV3Entity): String? {
            return when (uiTag) {
                TabUiTag.PRD_PIN_TAB_RECOMMEND -> entity.recommendModel
                TabUiTag.PRD_PIN_TAB_RECOMMEND_MORE -> entity.recommendModel
                TabUiTag.PRD_WITH_CATEGORY -> entity.recommendModel
                TabUiTag.PRD_CLOSET_TAB_RECOMMEND -> entity.recommendModel
                else -> null
            }
        }
    }
}
