package common

/** Formats the phone verification countdown (written once for its callers). */
object TimeFormatter {
    fun twoDigits(value: Int): String = String.format("%02d", value)
}
