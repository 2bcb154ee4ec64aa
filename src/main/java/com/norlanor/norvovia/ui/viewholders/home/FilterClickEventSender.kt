/*
 * Adds the home point parameter to an Amplitude event builder; the curation view holder tracks
 * filter clicks with it.
 */
package com.norlanor.norvovia.ui.viewholders.home

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

class FilterClickEventSender : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(builder: AmplitudeEventBuilder) {
        builder.put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_HOME_TEST)
    }

}
