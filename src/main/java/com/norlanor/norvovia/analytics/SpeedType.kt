/*
 * Two speed labels; fromLabel returns the exact case-sensitive match, or null for null or unknown
 * input.
 */
package com.norlanor.norvovia.analytics

enum class SpeedType(val label: String) {
    FAST("fast"),
    SLOW("slow");

    companion object SpeedTypeLookup {
        fun fromLabel(label: String?): SpeedType? {
            values().forEach {
                if (label == it.label)
                    return it
            }
            return null
        }
    }
}
