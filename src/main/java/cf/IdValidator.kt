package cf

/** Checks review ids before use (written once for its alias packages). */
object IdValidator {
    fun isEmptyOrderId(id: Long): Boolean = id <= 0L
    fun isEmptyCremaId(id: Long): Boolean = id <= 0L
}
