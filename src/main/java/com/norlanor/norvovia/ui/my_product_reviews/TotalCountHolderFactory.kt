/*
 * Creates a new Int ObservableValue whose starting value is -1, once per call.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import pe.ObservableValue

internal object TotalCountHolderFactory : () -> ObservableValue<Int> {
    override fun invoke(): ObservableValue<Int> {
        return ObservableValue(-1)
    }
}
