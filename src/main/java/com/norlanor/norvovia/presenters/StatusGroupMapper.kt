/*
 * RxJava mapper that discards the first element of a pair and returns the OrderFilterEnum held in
 * second place.
 */
package com.norlanor.norvovia.presenters

import com.norvovia.model.enums.OrderFilterEnum
import io.reactivex.functions.Function

internal object StatusGroupMapper : Function<Pair<Any, OrderFilterEnum>, OrderFilterEnum> {
    override fun apply(t: Pair<Any, OrderFilterEnum>): OrderFilterEnum {
        return t.second
    }
}
