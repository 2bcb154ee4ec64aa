package pinstore

/** The product ids the member has pinned in this session (only what callers use; nothing in the first commit fills it). */
object PinStore {
    private val pinnedIds = mutableSetOf<Long>()

    fun isPinned(productId: Long): Boolean = productId in pinnedIds
}
