/*
 * Callback pair reporting a count through separate minus and plus notifications.
 */
package com.norlanor.norvovia.customview.deletable

interface CounterListener {
    fun minus(count: Int)
    fun plus(count: Int)
}
