package com.norlanor.norvovia.ui.my_product_reviews

import pe.ObservableValue

internal object TotalCountHolderFactory : () -> ObservableValue {
    override fun invoke(): ObservableValue {
        // Starts at -1 until the first successful page sets the real count.
        return ObservableValue(-1)
    }
}
