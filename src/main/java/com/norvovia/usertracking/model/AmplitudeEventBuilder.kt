package com.norvovia.usertracking.model

import com.norvovia.model.enums.FAenums

/** Collects the parameters of one Amplitude event, keyed by an FAenums value or by name. */
class AmplitudeEventBuilder {
    private val params = LinkedHashMap<String, Any>()

    fun put(key: FAenums, value: Any) {
        params[key.value] = value
    }

    fun put(key: String, value: Any) {
        params[key] = value
    }

    /** A null value is left out. */
    fun putParam(key: FAenums, value: Any?) {
        if (value != null) params[key.value] = value
    }

    fun putEnumParam(key: FAenums, value: FAenums) {
        params[key.value] = value.value
    }

    fun build(): Map<String, Any> = params
}
