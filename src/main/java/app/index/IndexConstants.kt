/*
 * Wraps a private Int index; the private constructor limits callers to the companion values 0, 1
 * and 2.
 */
package app.index

@JvmInline
value class IndexConstants private constructor(private val index: Int) {

    companion object {
        val indexFirst = IndexConstants(0)
        val indexSecond = IndexConstants(1)
        val indexThird = IndexConstants(2)
    }

}
