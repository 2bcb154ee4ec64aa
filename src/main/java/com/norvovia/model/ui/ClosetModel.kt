/*
 * Adapts a closet item for display from one of two sources: an order product or member-entered
 * clothes info, with type naming which. Each display property derives its value in its getter from
 * those sources, preferring the order product when both supply one, and caches it in the backing
 * field. Assigning a non-null value bypasses derivation, and assigning null makes the next read
 * derive it again.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.MemberClothesInfo
import com.norvovia.model.entity.closet.ClosetOrderProductEntity
import java.util.Date

data class ClosetModel(
    val id: Long,
    val colors: MutableList<ClosetColorModel> = mutableListOf(),
    val orderProduct: ClosetOrderProductEntity? = null,
    val memberClothesInfo: MemberClothesInfo? = null,
    val type: String,
) {
    companion object {
        val TYPE_MANUAL = "MANUAL"
        val TYPE_ORDER = "ORDER"
    }

    // The derived values below are computed on first read while still unset, and can be overridden.
    var imageUrl: String? = null
        get() {
            // While both sources yield null, the field stays null, so this lookup repeats on every
            // read.
            if (field == null) {
                field = orderProduct?.product?.imageThumb ?: memberClothesInfo?.productImage
            }
            return field
        }

    var productName: String? = null
        get() {
            if (field == null) {
                field = orderProduct?.product?.name ?: memberClothesInfo?.productName
            }
            return field
        }

    var orderDtm: Date? = null
        get() {
            if (field == null) {
                // Only the order product supplies this, so it stays null without one.
                field = orderProduct?.createdAt
            }
            return field
        }

    var storeName: String? = null
        get() {
            if (field == null) {
                field = orderProduct?.product?.storeName
            }
            return field
        }

    var categoryInfo: String? = null
        get() {
            if (field == null) {
                memberClothesInfo?.let {
                    // For example, category Top with subCategory Shirt gives "Top > Shirt", and an
                    // empty subCategory gives just "Top"; order products never supply this value.
                    val categoryInfo = StringBuilder(it.category)
                    if (it.subCategory.isNotEmpty()) {
                        categoryInfo.append(" > ${it.subCategory}")
                    }
                    field = categoryInfo.toString()
                }
            }
            return field
        }

    var colorInfo: String? = null
        get() {
            if (field == null) {
                memberClothesInfo?.takeIf {
                    it.colors.isNotEmpty()
                }?.let {
                    // Shows the first color and how many more there are: Black, White, Navy gives
                    // "Black +2"; an empty list leaves the value null.
                    val colorInfo = StringBuilder(it.colors[0])
                    if (it.colors.size > 1) {
                        colorInfo.append(" +${it.colors.size - 1}")
                    }
                    field = colorInfo.toString()
                }
            }
            return field
        }

    var detailInfo: String? = null
        get() {
            if (field == null) {
                memberClothesInfo?.detailInfos?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    // Same pattern over detail entries, using only the first entry's keyword text.
                    val detailInfo = StringBuilder(it[0].keyword)
                    if (it.size > 1) {
                        detailInfo.append(" +${it.size - 1}")
                    }
                    field = detailInfo.toString()
                }
            }
            return field
        }

    var productId: Long? = null
        get() {
            if (field == null) {
                field = orderProduct?.product?.id ?: memberClothesInfo?.productId
            }
            return field
        }
}
