/*
 * Creates a new ProductListAdapter of Any on every call.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import pe.ProductListAdapter

internal object ResultHolderCreator : () -> ProductListAdapter<Any> by ({ ProductListAdapter<Any>() })
