/*
 * Keeps closet list filters in a concurrent map. Each setter first removes its key, so the map
 * holds only the latest non-null value.
 */
package com.norvovia.model.query

import com.norvovia.model.enums.ClosetPeriodEnum
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.Delegates

class ClosetListQueryMap : ConcurrentHashMap<String, Any>() {
    var closetTypes: String? by Delegates.observable(null) { property, oldValue, newValue ->
        remove("closet_types")
        newValue?.also {
            put("closet_types", it)
        }
    }
    var period: ClosetPeriodEnum? by Delegates.observable(null) { property, oldValue, newValue ->
        remove("created_at_period")
        // UNKNOWN counts as no filter, so assigning it clears created_at_period just as null does.
        if (newValue != null && newValue != ClosetPeriodEnum.UNKNOWN) {
            put("created_at_period", newValue.query)
        }
    }
}
