package gg

/** Fallback product values (written once for its callers). */
object ProductDefaults {
    const val defaultProductId: Long = 0L
}
