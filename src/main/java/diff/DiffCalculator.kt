package diff

/** Holds the last old/new list pair its observers redraw from (written once for its callers). */
class DiffCalculator {
    var oldList: List<Any?> = emptyList()
    var newList: List<Any?> = emptyList()

    fun calculate(oldList: List<Any?>, newList: List<Any?>) {
        this.oldList = oldList
        this.newList = newList
    }
}
