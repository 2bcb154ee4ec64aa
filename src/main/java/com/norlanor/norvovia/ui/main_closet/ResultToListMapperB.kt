/*
 * RxJava mapper that drops a pair's first value and returns its list.
 */
package com.norlanor.norvovia.ui.main_closet

import io.reactivex.functions.Function

private object ResultToListMapperB : Function<Pair<Any, List<Any>>, List<Any>> {
    override fun apply(it: Pair<Any, List<Any>>) = it.second
}
