package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

/**
 * Used as a function on an event builder to tag it with the My NorvoVia middle point.
 */
internal object TrackMyNorvoViaMiddlePoint : (AmplitudeEventBuilder) -> Unit {
    fun AmplitudeEventBuilder.trackMyNorvoViaMiddle() {
        putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MY_NORVOVIA_MIDDLE)
    }

    override fun invoke(send: AmplitudeEventBuilder) {
        send.trackMyNorvoViaMiddle()
    }
}
