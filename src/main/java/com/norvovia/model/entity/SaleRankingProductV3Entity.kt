/*
 * A ranked product read from JSON, with rank, rank change, sale flag, product, optional store and
 * review summary. Parallel-store status is derived lazily from the store group and then cached.
 */
package com.norvovia.model.entity

import com.norvovia.model.enums.StoreGroupEnum
import com.google.gson.annotations.SerializedName

data class SaleRankingProductV3Entity(
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("change_rank")
    val changeRank: Int = 0,
    @SerializedName("is_on_event_sale")
    val isOnEventSale: Boolean = false,
    @SerializedName("product")
    val product: ProductV3Entity,
    @SerializedName("virtual_brand")
    val virtualStoreEntity: VirtualStoreEntity? = null,
    @SerializedName("store")
    val store: StoreV3Entity? = null,
    @SerializedName("review_summary")
    val reviewSummary: ReviewSummaryEntity,
    var isShowTodayTag: Boolean = false
) {
    /**
     * The cache sits outside the constructor, so equals and copy ignore it, and null means not yet
     * computed.
     */
    private var parallelStore: Boolean? = null
    fun isParallelStore(): Boolean? {
        if (parallelStore == null) {
            // With no store the comparison is false, so a non-null result gets cached.
            parallelStore = store?.groupEnum == StoreGroupEnum.PARALLEL
        }
        return parallelStore
    }

    fun setParallelStore(isParallelStore: Boolean?) {
        this.parallelStore = isParallelStore
    }
}
