package tracking

import analytics.TrackingParams
import com.norvovia.model.enums.FAenums
import re.CategoryTabType

/** Adds an entity's fields to a tracked event's parameters; the analytics they fed are not here, so nothing is added. */
object AmplitudeEventMapper {
    fun TrackingParams.productDetail(detail: Any?) = this
    fun map(params: TrackingParams, detail: Any?) = params
    fun toFAenums(type: CategoryTabType): FAenums = FAenums.NOT_SET
}
