package tracking

import analytics.TrackingParams
import com.norvovia.model.enums.FAenums
import re.CategoryTabType

/** Adds an entity's fields to a tracked event's parameters; the analytics they fed are not here, so nothing is added. */
object AmplitudeEventMapper {
    fun TrackingParams.productDetail(detail: Any?) = this
    fun map(params: TrackingParams, detail: Any?) = params
    fun toFAenums(type: CategoryTabType): FAenums = map(type)
    /** A list's tracking point; the table from list to point is not here, so every list gives the product context. */
    fun map(type: CategoryTabType?): FAenums = FAenums.PRODUCT_CONTEXT_SOURCE
    fun toProductContext(type: CategoryTabType?): FAenums = map(type)
    fun toPoint(type: CategoryTabType?): FAenums = map(type)
    fun putCoordiParams(params: TrackingParams, coordi: Any?) = params
    fun addProduct(params: TrackingParams, product: Any?) = params
}
