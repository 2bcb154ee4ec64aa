/*
 * Wraps a private Int index; only the companion values 1, 2 and 3 are offered.
 */
package app.flags

@JvmInline
value class IndexFlags private constructor(private val index: Int) {

    companion object {
        val indexFirst = IndexFlags(1)
        val indexSecond = IndexFlags(2)
        val indexThird = IndexFlags(3)
    }

}
