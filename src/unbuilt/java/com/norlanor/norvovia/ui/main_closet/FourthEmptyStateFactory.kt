package com.norlanor.norvovia.ui.main_closet

import common.ObservableValue

private object FourthEmptyStateFactory : () -> ObservableValue {
    /**
     * Returns a new ObservableValue starting at 0 on every call.
     */
    override fun invoke(): ObservableValue {
        return ObservableValue(0)
    }
}
