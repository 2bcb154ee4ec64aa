package tracking

import analytics.TrackingParams

/** Adds an entity's fields to a tracked event's parameters; the analytics they fed are not here, so nothing is added. */
object AmplitudeEventMapper {
    fun TrackingParams.productDetail(detail: Any?) = this
    fun addProduct(params: TrackingParams, product: Any?) = params
}
