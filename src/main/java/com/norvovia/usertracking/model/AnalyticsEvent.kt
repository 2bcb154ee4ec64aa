package com.norvovia.usertracking.model

import android.os.Bundle
import com.norvovia.model.enums.FAenums

/** The parameters of one analytics (Firebase) event, keyed by an FAenums value or by name. */
class AnalyticsEvent {
    val params = Bundle()

    fun put(key: FAenums, value: Any) = put(key.value, value)

    fun put(key: String, value: Any) {
        when (value) {
            is Int -> params.putInt(key, value)
            is Double -> params.putDouble(key, value)
            else -> params.putString(key, value.toString())
        }
    }
}
