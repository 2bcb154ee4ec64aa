package com.norlanor.norvovia.ui.main_closet

import common.ObservableValue

private object ThirdEmptyStateFactory : () -> ObservableValue {
    override fun invoke(): ObservableValue {
        // Returns a new ObservableValue starting at 0 on every call.
        return ObservableValue(0)
    }
}
