package tracker

import analytics.TrackingParams
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import screen.ProductContextType

/** Tracking parameters of the coordi lists; the analytics they fed are not here, so nothing is added. */
object TrackingHelper {
    /** The tracked product context of a list; the table is not here, so every list gives the product context. */
    fun toProductContext(type: ProductContextType): FAenums = FAenums.PRODUCT_CONTEXT_SOURCE
    fun putFilter(params: TrackingParams, cache: CoordiFilterCacheEntity) = params
    fun putFilterApply(params: TrackingParams, cache: CoordiFilterCacheEntity, accept: CoordinationFilterAcceptEntity, sort: SortEnum) = params
}
