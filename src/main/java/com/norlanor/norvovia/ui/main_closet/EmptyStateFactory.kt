/*
 * Supplies a new ObservableValue of Int starting at zero per call.
 */
package com.norlanor.norvovia.ui.main_closet

import pe.ObservableValue

private object EmptyStateFactory : () -> ObservableValue<Int> {
    override fun invoke(): ObservableValue<Int> = ObservableValue(0)
}
