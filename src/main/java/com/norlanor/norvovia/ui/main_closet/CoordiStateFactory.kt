/*
 * Supplies a new, untyped ActionEvent each time it is invoked.
 */
package com.norlanor.norvovia.ui.main_closet

import pe.ActionEvent

private object CoordiStateFactory : () -> ActionEvent<Any> {
    override fun invoke() = ActionEvent<Any>()
}
