package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

/**
 * Calls c on the given builder with the point parameter and My Norvovia value.
 */
internal object PointEventSender :
    (AmplitudeEventBuilder) -> Unit by ({
    it.put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MY_NORVOVIA)
})
