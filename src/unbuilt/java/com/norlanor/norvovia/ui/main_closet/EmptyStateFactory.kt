package com.norlanor.norvovia.ui.main_closet

import common.ObservableValue

private object EmptyStateFactory : () -> ObservableValue {
    /**
     * Each call builds a fresh ObservableValue starting at 0.
     */
    override fun invoke(): ObservableValue = ObservableValue(0)
}
