/*
 * Supplies a new ProductListAdapter over Any each time it is invoked.
 */
package com.norlanor.norvovia.ui.main_closet

import pe.ProductListAdapter

private object PlainObjectFactory : () -> ProductListAdapter<Any> {
    override fun invoke() = ProductListAdapter<Any>()
}
