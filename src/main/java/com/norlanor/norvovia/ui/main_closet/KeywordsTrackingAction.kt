/*
 * Holds a keywords JSON object and, when invoked with an Amplitude event builder, writes the
 * closet-main point and then those keywords onto it.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import org.json.JSONObject

private class KeywordsTrackingAction(
    private val keywords: JSONObject
) : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(it: AmplitudeEventBuilder) = it.sendKeywordsEvent()

    private fun AmplitudeEventBuilder.sendKeywordsEvent() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        put(FAenums.PARAM_KEYWORDS, keywords)
    }
}
