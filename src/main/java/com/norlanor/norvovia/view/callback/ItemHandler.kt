/*
 * Declares a generic callback that receives one item of any type together with its position.
 */
package com.norlanor.norvovia.view.callback

interface ItemHandler {

    fun <T> handle(item: T, position: Int)
}
