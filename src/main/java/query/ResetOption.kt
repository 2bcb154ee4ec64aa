/*
 * Holds five reset flags. The private constructor means the nested Builder is the only way to
 * create one, and any flag the builder is not told to set stays false.
 */
package query

/** Which parts of a product query a reset clears (only what callers use). */
class ResetOption private constructor(
    val resetCategory: Boolean,
    val resetStoreGroup: Boolean,
    val resetSort: Boolean,
    val resetFilter: Boolean,
    val resetPrice: Boolean
) {
    class Builder {
        private var category = false
        private var storeGroup = false
        private var sort = false
        private var filter = false
        private var price = false

        fun resetCategory(reset: Boolean) = apply { category = reset }
        fun resetStoreGroup(reset: Boolean) = apply { storeGroup = reset }
        fun resetSort(reset: Boolean) = apply { sort = reset }
        fun resetFilter(reset: Boolean) = apply { filter = reset }
        fun resetPrice(reset: Boolean) = apply { price = reset }
        /**
         * Copies the current flags, so later setter calls on the same builder leave an option
         * already built unchanged. For example, Builder().resetSort(true).build() has resetSort
         * true and the other four false.
         */
        fun build() = ResetOption(category, storeGroup, sort, filter, price)
    }
}
