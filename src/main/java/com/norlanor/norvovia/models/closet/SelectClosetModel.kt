/*
 * Holds one closet item offered for selection and is parcelled by @Parcelize. The secondary
 * constructor builds it from an ordered product, filling only the identity, name, image and type
 * and leaving colors, store, date, details, category and division at their defaults.
 */
package com.norlanor.norvovia.models.closet

import android.os.Parcelable
import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.ui.ClosetModel
import kotlinx.parcelize.Parcelize
import kotlin.Pair
import java.util.Date

@Parcelize
data class SelectClosetModel(
    val id: Long,
    val colors: List<String> = listOf(),
    val storeName: String = "",
    val productId: Long,
    val productName: String = "",
    val productImageUrl: String,
    val orderDtm: Date = Date(),
    val closetType: String,
    val details: List<String> = listOf(),
    val category: Pair<*, *>? = null,
    val division: Pair<*, *>? = null
) : Parcelable {

    /**
     * A null memberClosetId becomes id 0, a null or empty product name and a null thumbnail become
     * "", and closetType is always ClosetModel.TYPE_ORDER.
     */
    constructor(
        entity: OrderDetailProductsV3Entity
    ) : this(
        id = (entity.memberClosetId ?: 0).toLong(),
        productId = entity.product.id,
        productName = if (entity.product.name.isNullOrEmpty()) "" else entity.product.name ?: "",
        productImageUrl = entity.imageThumb ?: "",
        closetType = ClosetModel.TYPE_ORDER
    )
}
