/*
 * Reports a tapped item and its position. The T: Any bound keeps items non-null.
 */
package com.norlanor.norvovia.view_pay.listener

interface ItemListener<T: Any> {
    fun onItemClick(position: Int, item: T)
}
